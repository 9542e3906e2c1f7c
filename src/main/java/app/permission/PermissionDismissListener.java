/*
 * On dialog dismissal, records in a boolean preference that the app has launched, then unlocks the
 * shared waiter. The waiting thread therefore resumes only after the flag has been written.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

import app.elneria.SdkUtil;
import app.util.ContentLock;

public final class PermissionDismissListener
        implements DialogInterface.OnDismissListener {

    public final ContentLock waiter;
    public final boolean wasLaunched;
    public final Activity activity;

    public PermissionDismissListener(boolean wasLaunched, Activity activity, ContentLock waiter) {
        this.wasLaunched = wasLaunched;
        this.activity = activity;
        this.waiter = waiter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The preference is written only when the caller passed wasLaunched as false, so later
        // dismissals skip the write.
        if (!this.wasLaunched) {
            SdkUtil.setBooleanPref(this.activity, "KG_Permissions", "isLaunched", true);
        }
        this.waiter.unlock();
    }
}
