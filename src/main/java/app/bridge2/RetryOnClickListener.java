/*
 * Click listener for BinaryUpdateDialogRunnable's dialog. It calls onUpdateConfirmed on the app
 * and then killProcess, so the confirmation runs before the process ends.
 */
package app.bridge2;

import android.content.DialogInterface;

public class RetryOnClickListener implements DialogInterface.OnClickListener {
    public final BinaryUpdateDialogRunnable owner;

    public RetryOnClickListener(BinaryUpdateDialogRunnable owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.handler.app.onUpdateConfirmed();
        owner.handler.app.killProcess();
    }
}
