/*
 * Logs out through a LogoutTask run by SdkUtil.executeAsync and waits on a ContentLock that
 * LogoutCallback fills. A null or finishing activity skips the task: code 4000 goes straight to
 * the callback, so await returns at once with that result.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Logger2;
import app.bridge.LogoutTask;
import app.bridge.Result;
import app.elneria.SdkUtil;
import app.util.ContentLock;

public final class LogoutHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request) {
        final ContentLock future = new ContentLock();
        final LogoutCallback listener = new LogoutCallback(this, future);
        Logger2.debug("KGSessionForCustomUI", "[logout]");
        if (activity == null || activity.isFinishing()) {
            listener.deliver(Result.create(4000, "'activity' is null."));
        } else {
            SdkUtil.executeAsync(new LogoutTask(activity, listener));
        }
        future.await(-1L);
        return (Result<?>) future.content;
    }
}
