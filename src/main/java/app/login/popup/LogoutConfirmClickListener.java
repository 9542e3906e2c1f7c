/*
 * Confirm-button handler for LogoutPopupDialog: it stores a success Result in the shared
 * ContentLock, unlocks it and dismisses the dialog, in the same order as the cancel handler.
 */
package app.login.popup;

import android.view.View;

import app.bridge.Result;
import app.util.ContentLock;

public class LogoutConfirmClickListener implements View.OnClickListener {
    public final LogoutPopupDialog dialog;
    public final ContentLock<Result<Void>> callback;

    public LogoutConfirmClickListener(LogoutPopupDialog dialog, ContentLock<Result<Void>> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Result<Void> result = Result.success();
        this.callback.setContent(result);
        this.callback.unlock();
        this.dialog.dismiss();
    }
}
