package app.login.popup;

import android.view.View;

import app.bridge.ApiResult;
import app.util.ContentLock;

public class LogoutConfirmClickListener implements View.OnClickListener {
    public final LogoutPopupDialog dialog;
    public final ContentLock<ApiResult<Void>> callback;

    public LogoutConfirmClickListener(LogoutPopupDialog dialog, ContentLock<ApiResult<Void>> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The only path that reports success. The result is set and unlocked before the dialog is
        // dismissed.
        ApiResult<Void> result = ApiResult.success();
        this.callback.setContent(result);
        this.callback.unlock();
        this.dialog.dismiss();
    }
}
