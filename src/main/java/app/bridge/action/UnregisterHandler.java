/*
 * Runs an UnregisterTask through SdkUtil.executeAsync and waits on a ContentLock filled by
 * UnregisterCallback. When the activity is null or finishing, code 4000 goes to the callback
 * directly, so the wait ends at once and no task is started.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.UnregisterTask;
import app.elneria.SdkUtil;
import app.util.ContentLock;

public final class UnregisterHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request) {
        final ContentLock future = new ContentLock();
        final UnregisterCallback listener = new UnregisterCallback(this, future);
        Logger2.debug("KGSessionForCustomUI", "[unregister]");
        if (activity == null || activity.isFinishing()) {
            listener.deliver(Result.create(4000, "'activity' is null."));
        } else {
            SdkUtil.executeAsync(new UnregisterTask(activity, listener));
        }
        future.await(-1L);
        return (Result<?>) future.content;
    }
}
