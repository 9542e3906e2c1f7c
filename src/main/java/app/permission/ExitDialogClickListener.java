/*
 * Handles a dialog button click; the which argument is ignored. When exitOnClick is false the
 * dialog is only dismissed. Otherwise the denied-forever id opens the app settings, and any other
 * id finishes the activity and kills the app process.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

import app.bridge.StringIds;
import app.elneria.SdkUtil;

public final class ExitDialogClickListener
        implements DialogInterface.OnClickListener {

    public final boolean exitOnClick;
    public final int whichButton;
    public final Activity activity;

    public ExitDialogClickListener(boolean exitOnClick, int whichButton, Activity activity) {
        this.exitOnClick = exitOnClick;
        this.whichButton = whichButton;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.exitOnClick) {
            // whichButton holds a string id, and this comparison against it picks the settings
            // path over the exit path.
            if (this.whichButton == StringIds.zinny_sdk_permission_denied_forever) {
                SdkUtil.openAppSettings(this.activity);
            } else {
                try {
                    // A failure from finish is swallowed so that the process kill below still
                    // runs.
                    this.activity.finish();
                } catch (Throwable ignore) {
                }
                SdkUtil.killAppProcess2();
            }
        } else {
            dialog.dismiss();
        }
    }
}
