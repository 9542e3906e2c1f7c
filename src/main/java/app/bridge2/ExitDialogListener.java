/*
 * Ends the app's process through UE3JavaApp.killProcess on any button click, without checking the
 * button id.
 */
package app.bridge2;

import android.content.DialogInterface;

import com.kakaogames.ppd.UE3JavaApp;

public class ExitDialogListener implements DialogInterface.OnClickListener {
   public final UE3JavaApp app;

   public ExitDialogListener(UE3JavaApp app) {
      this.app = app;
   }

   @Override
   public void onClick(DialogInterface dialog, int id) {
      app.killProcess();
   }
}
