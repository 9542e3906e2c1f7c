/*
 * Shows and hides a non-cancelable spinner over the activity, posting each change to the UI thread
 * so callers on any thread can use it. The shown flag records the latest request. The posted show
 * step checks it and does nothing when hide() has cleared it since, so a quick show-then-hide
 * leaves no spinner behind.
 */
package app.permission;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal spinner over the activity while a request runs. show() and hide() may be called from
 * any thread; the dialog itself lives on the main thread.
 */
public class LoadingHelper {
    public final Activity activity;
    public Dialog dialog;
    public boolean shown;

    public LoadingHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        shown = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips when hide() came first, when the activity is closing, or when a spinner is
                // already up, so repeated show() calls never stack dialogs.
                if (!shown || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
                    return;
                }
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(new ProgressBar(activity));
                dialog.show();
            }
        });
    }

    public void hide() {
        shown = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        });
    }
}
