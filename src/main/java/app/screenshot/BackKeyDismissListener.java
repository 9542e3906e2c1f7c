/*
 * Closes the screenshot dialog on the back key. Only the key-up event is acted on and reported as
 * handled, so the dialog closes once per press. Every other key event returns false and goes on to
 * default handling.
 */
package app.screenshot;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.bridge.Logger2;

public class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final ImageSaver dialog;
    public BackKeyDismissListener(ImageSaver dialog) {
        this.dialog = dialog;
    }
    @Override
    public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            Logger2.debug("ScreenShotDialog", "Back Key Pressed");
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
