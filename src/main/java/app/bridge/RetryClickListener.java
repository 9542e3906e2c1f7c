/*
 * Dialog button handler that asks GameSdkHelper to retry the connection for the activity captured
 * when the listener was built.
 */
package app.bridge;

import android.app.Activity;
import android.content.DialogInterface;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RetryClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        GameSdkHelper.retryConnection(this.activity);
    }
}
