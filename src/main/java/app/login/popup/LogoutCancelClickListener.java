package app.login.popup;

import android.view.View;

import app.bridge.ApiResult;
import app.util.ContentLock;

public class LogoutCancelClickListener implements View.OnClickListener {
    public final LogoutPopupDialog dialog;
    public final ContentLock<ApiResult<Void>> callback;

    public LogoutCancelClickListener(LogoutPopupDialog dialog, ContentLock<ApiResult<Void>> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Code 9001 matches the back-key path, so both ways of cancelling look the same to the
        // caller.
        ApiResult<Void> result = ApiResult.withCode(9001);
        this.callback.setContent(result);
        this.callback.unlock();
        this.dialog.dismiss();
    }
}
