/*
 * Cancel handler for the guide dialog: releases the shared lock without setting any content, so
 * the waiter reads whatever the lock already held.
 */
package torbetro;

import android.content.DialogInterface;

public class TorbeTroCancelListener implements DialogInterface.OnClickListener {
    public final TorbeTroGuideDialog dialog;

    public TorbeTroCancelListener(TorbeTroGuideDialog oDialog) {
        super();
        dialog = oDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.callback.unlock();
    }
}
