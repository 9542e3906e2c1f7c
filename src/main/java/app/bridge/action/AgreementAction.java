/*
 * Bridge action that turns the asynchronous SessionManager.login call into a synchronous reply: it
 * hands login an AgreementCallback, waits on a shared ContentLock, then returns whatever Result
 * the callback stored.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.SessionManager;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.util.ContentLock;

public final class AgreementAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        ContentLock pendingResult = new ContentLock();

        SessionManager.login(context, new AgreementCallback(this, pendingResult));

        pendingResult.await(-1L);

        Result<?> result = (Result<?>) pendingResult.content;

        return result;
    }
}
