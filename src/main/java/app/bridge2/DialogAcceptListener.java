/*
 * Marks the GameResourceInstaller dialog dismissed and sets m_acceptUser to false, whichever
 * button was clicked.
 */
package app.bridge2;

import android.content.DialogInterface;

public class DialogAcceptListener implements DialogInterface.OnClickListener {
  public final GameResourceInstaller dialog;

  public DialogAcceptListener(GameResourceInstaller dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dlg, int btn) {
    dialog.m_dialogDismissed = true;
    dialog.m_acceptUser = false;
  }
}
