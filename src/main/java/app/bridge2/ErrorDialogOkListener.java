/*
 * Click listener for the OK button of ErrorDialogRunnable's alert. A press calls killProcess on
 * the owner's app.
 */
package app.bridge2;

import android.content.DialogInterface;

public class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    public final ErrorDialogRunnable owner;

    public ErrorDialogOkListener(ErrorDialogRunnable owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.app.killProcess();
    }
}
