/*
 * Handles the OK button by dismissing the popup, finishing the activity and then killing the app
 * process.
 */
package app.promotion.popup;

import android.app.Activity;
import android.view.View;

import app.elneria.SdkUtil;

public class OkClickListener implements View.OnClickListener {

    public final EndingPopupDialog dialog;
    public final Activity activity;

    public OkClickListener(EndingPopupDialog endingPopupDialog, Activity activity) {
        this.dialog = endingPopupDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {

        this.dialog.dismiss();
        Activity localActivity = this.activity;
        // Any error from finish is swallowed so the process kill below still runs.
        try {
            localActivity.finish();
        } catch (Throwable localThrowable) {
        }
        SdkUtil.killAppProcess2();
    }
}
