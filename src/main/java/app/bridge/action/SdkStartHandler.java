/*
 * Calls SessionManager.pause with an SdkStartCallback, waits on the ContentLock until the callback
 * stores a Result, and returns that Result as it is.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.SessionManager;
import app.util.ContentLock;

public final class SdkStartHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request) {
        final ContentLock future = new ContentLock();
        final SdkStartCallback listener = new SdkStartCallback(this, future);
        SessionManager.pause(activity, listener);
        future.await(-1L);
        return (Result<?>) future.content;
    }
}
