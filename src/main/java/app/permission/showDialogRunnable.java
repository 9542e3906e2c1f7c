/*
 * Posted as a Runnable, so creating and showing the dialog happen only when it runs. An exception
 * from either step is logged under "DialogManager" and not passed back to whoever posted it.
 */
package app.permission;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.bridge.Logger2;

/**
 * Shows the builder's dialog on the UI thread, with the given dismiss listener (may be null).
 */
public final class showDialogRunnable implements Runnable {

    public final AlertDialog.Builder builder;
    public final DialogInterface.OnDismissListener dismissListener;

    public showDialogRunnable(AlertDialog.Builder builder, DialogInterface.OnDismissListener dismissListener) {
        this.builder = builder;
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        try {
            AlertDialog dialog = this.builder.create();
            // A null listener is allowed and leaves dismissal unobserved.
            dialog.setOnDismissListener(this.dismissListener);
            dialog.show();
        } catch (Exception e) {
            Logger2.error("DialogManager", e.toString(), e);
        }
    }
}
