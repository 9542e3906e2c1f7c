/*
 * Shows a blocking alert that says the age check failed and offers a single OK button. The click
 * listener releases the shared ContentLock and may end the app. If building or showing the dialog
 * throws, the error is logged and the lock is released here, so the waiting thread does not stay
 * blocked.
 */
package torbetro;

import android.app.Activity;
import android.app.AlertDialog;

import app.bridge.Logger2;
import app.util.ContentLock;

import app.elneria.SdkUtil;

public final class FailureDialog implements Runnable {
    public final Activity activity;
    public final ContentLock callback;
    /**
     * Has an effect only when TorbeTroManager.isTorbeTroFailProcessKill() is also true; the
     * listener checks both.
     */
    public final boolean finishActivity;

    public FailureDialog(Activity oActivity, ContentLock oCallback, boolean z) {
        super();
        activity = oActivity;
        callback = oCallback;
        finishActivity = z;
    }

    @Override
    public void run() {
        try {
            AlertDialog.Builder builder = SdkUtil.createDialogBuilder(activity);
            String message = SdkUtil.getStringResByName(activity, "zinny_sdk_reach_kakao_age_check_failed");
            String string = SdkUtil.getStringResByName(activity, "zinny_sdk_common_button_ok");
            builder.setMessage(message);
            builder.setPositiveButton(string, new FailureDialogClickListener(this));
            // Not cancelable, so Back or an outside tap cannot close the dialog without going
            // through the listener that unlocks.
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            Logger2.error("KakaoTorbeTroManager", e.toString(), e);
            // The listener is never attached on this path, so this is the only unlock for a dialog
            // that failed to show.
            callback.unlock();
        }
    }
}
