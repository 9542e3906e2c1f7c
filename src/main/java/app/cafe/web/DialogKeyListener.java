/*
 * Key listener that consumes no keys, so every key event falls through to the dialog's default
 * handling.
 */
package app.cafe.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
   public DialogKeyListener(WebDialogFragment fragment) {
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      return false;
   }
}
