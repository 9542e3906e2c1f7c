/*
 * Clears the app's isPrepareExit flag when any button of the pause dialog is clicked; the button
 * id is ignored.
 */
package app.bridge2;

import android.content.DialogInterface;

import com.kakaogames.ppd.UE3JavaApp;

public class PauseDialogOkListener implements DialogInterface.OnClickListener {
  public final UE3JavaApp app;

  public PauseDialogOkListener(UE3JavaApp app) {
    this.app = app;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    app.isPrepareExit = false;
  }
}
