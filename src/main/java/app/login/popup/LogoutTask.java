/*
 * Runnable that builds and shows LogoutPopupDialog. If construction or showing throws, the
 * exception is logged, and an error Result with code 4001 and the exception text is put in the
 * ContentLock and unlocked. Without this, the lock would stay empty, because the dialog's
 * listeners that would fill it never run.
 */
package app.login.popup;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.Logger2;
import app.util.ContentLock;

public final class LogoutTask implements Runnable {
    public final Activity activity;
    public final String idpName;
    public final PopupMode popupMode;
    public final ContentLock<Result<Void>> callback;

    public LogoutTask(Activity activity, String idpName, PopupMode popupMode, ContentLock<Result<Void>> callback) {
        this.activity = activity;
        this.idpName = idpName;
        this.popupMode = popupMode;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            new LogoutPopupDialog(this.activity, this.idpName, this.popupMode, this.callback).show();
        } catch (Exception e) {
            Logger2.error("LogoutUIManager", "Exception in LogoutPopupDialog:" + e, e);
            Result<Void> result = Result.error(4001, e.toString());
            this.callback.setContent(result);
            this.callback.unlock();
        }

    }
}
