/*
 * Bridge action that turns SessionManager.resume into a synchronous reply: it passes a
 * TrackingStatusCallback, waits on the shared ContentLock, then returns the Result the callback
 * stored.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.SessionManager;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.util.ContentLock;

public final class TrackingStatusAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        ContentLock pendingResult = new ContentLock();

        SessionManager.resume(context, new TrackingStatusCallback(this, pendingResult));

        pendingResult.await(-1L);

        Result<?> result = (Result<?>) pendingResult.content;

        return result;
    }
}
