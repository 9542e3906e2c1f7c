/*
 * Marks the GameResourceInstaller dialog dismissed and sets m_acceptUser to true. It also sets
 * m_wifiCheckerConfirmed, but only when m_wifiOnly is false.
 */
package app.bridge2;

import android.content.DialogInterface;

public class DialogConfirmListener2 implements DialogInterface.OnClickListener {
  public final GameResourceInstaller dialog;

  public DialogConfirmListener2(GameResourceInstaller dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dlg, int btn) {
    dialog.m_dialogDismissed = true;
    dialog.m_acceptUser = true;
    if (!dialog.m_wifiOnly) {
      dialog.m_wifiCheckerConfirmed = true;
    }
  }
}
