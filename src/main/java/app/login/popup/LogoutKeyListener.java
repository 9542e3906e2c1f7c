/*
 * Back-key handler for LogoutPopupDialog: it reports the same 9001 error as the cancel button
 * through the shared ContentLock, then dismisses the dialog.
 */
package app.login.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.bridge.Result;
import app.util.ContentLock;

public class LogoutKeyListener implements DialogInterface.OnKeyListener {
    public final LogoutPopupDialog dialog;
    public final ContentLock<Result<Void>> callback;

    public LogoutKeyListener(LogoutPopupDialog dialog, ContentLock<Result<Void>> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            Result<Void> result = Result.error(9001);
            this.callback.setContent(result);
            this.callback.unlock();
            this.dialog.dismiss();
            // Consuming the release keeps the dialog's own back handling out; any other key or
            // action returns false and passes through.
            return true;
        } else {
            return false;
        }
    }
}
