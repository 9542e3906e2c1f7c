/*
 * Bridge action that passes the languageCode param to SystemInfo.updateLanguageCode with a
 * LanguageCallback. It waits on the shared ContentLock until that callback unlocks it, then
 * returns the Result the callback stored.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.SystemInfo;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.util.ContentLock;

public final class SetLanguageWithCallbackAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String languageCode = (String)
                (message.params != null ? message.params.get("languageCode") : null);
        
        ContentLock pendingResult = new ContentLock();

        SystemInfo.updateLanguageCode(languageCode, new LanguageCallback(this, pendingResult));

        pendingResult.await(-1L);

        // The stored Result is returned as is, whether error or success.
        Result<?> result = (Result<?>) pendingResult.content;

        return result;
    }
}
