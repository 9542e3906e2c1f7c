/*
 * Cancel-button handler for LogoutPopupDialog: it stores an error Result with code 9001 in the
 * shared ContentLock, unlocks it and dismisses the dialog.
 */
package app.login.popup;

import android.view.View;

import app.bridge.Result;
import app.util.ContentLock;

public class LogoutCancelClickListener implements View.OnClickListener {
    public final LogoutPopupDialog dialog;
    public final ContentLock<Result<Void>> callback;

    public LogoutCancelClickListener(LogoutPopupDialog dialog, ContentLock<Result<Void>> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Result<Void> result = Result.error(9001);
        // The content is set before unlocking, so the result is in place when the lock is
        // released.
        this.callback.setContent(result);
        this.callback.unlock();
        this.dialog.dismiss();
    }
}
