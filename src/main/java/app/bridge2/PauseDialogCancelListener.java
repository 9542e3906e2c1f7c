/*
 * Clears the app's isPrepareExit flag when the pause dialog is cancelled, for example by the back
 * key.
 */
package app.bridge2;

import android.content.DialogInterface;

import com.kakaogames.ppd.UE3JavaApp;

public class PauseDialogCancelListener implements DialogInterface.OnCancelListener {
  public final UE3JavaApp app;

  public PauseDialogCancelListener(UE3JavaApp app) {
    this.app = app;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    app.isPrepareExit = false;
  }
}
