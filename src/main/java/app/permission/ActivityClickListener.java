package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK button of a message dialog: dismisses it, and finishes the activity when asked to.
 */
public final class ActivityClickListener implements DialogInterface.OnClickListener {

    public final boolean finishActivity;
    public final Activity activity;

    public ActivityClickListener(boolean finishActivity, Activity activity) {
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.finishActivity) {
            this.activity.finish();
        }
    }
}
