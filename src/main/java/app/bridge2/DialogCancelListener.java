/*
 * Dialog button listener that marks the installer's dialog as dismissed and records a refusal by
 * setting m_acceptUser to false.
 */
package app.bridge2;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final GameResourceInstaller popup;

    public DialogCancelListener(final GameResourceInstaller gameResourceInstaller) {
        this.popup = gameResourceInstaller;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.popup.m_dialogDismissed = true;
        this.popup.m_acceptUser = false;
    }
}
