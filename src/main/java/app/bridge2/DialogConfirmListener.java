/*
 * Dialog button listener that sets the installer's m_dialogDismissed to true and m_acceptUser to
 * false, the same pair of writes as DialogCancelListener.
 */
package app.bridge2;

import android.content.DialogInterface;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final GameResourceInstaller popup;

    public DialogConfirmListener(GameResourceInstaller gameResourceInstaller) {
        this.popup = gameResourceInstaller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.popup.m_dialogDismissed = true;
        this.popup.m_acceptUser = false;
    }
}
