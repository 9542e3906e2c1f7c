/*
 * Calls SessionManager.resume with an SdkInitCallback and blocks on the ContentLock until that
 * callback fills it; the stored Result is returned unchanged to the bridge caller.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.SessionManager;
import app.util.ContentLock;

public final class SdkInitHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request) {
        final ContentLock future = new ContentLock();
        final SdkInitCallback listener = new SdkInitCallback(this, future);
        SessionManager.resume(activity, listener);
        future.await(-1L);
        return (Result<?>) future.content;
    }
}
