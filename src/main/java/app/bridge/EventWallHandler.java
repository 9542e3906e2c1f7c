/*
 * Opens the event wall as an in-app web view and turns its outcome into a bridge result. The
 * handler builds a callback around a content lock, starts the web view, then waits on the lock for
 * the callback's result. An error result is passed back wrapped. A success result goes through
 * ErrorResults.putContent under the key "deepLinkUrl".
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.elneria.ElneriaConfig;

import app.kakao.logging.LogRequest;

import app.tools.outline.support.ErrorResults;

import app.util.ContentLock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventWallHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest r) {
        ContentLock<Result<String>> result = new ContentLock<>();
        ResultCallback<String> callback = new EventWallCallback(this, result);

        try {
            LogRequest logRequest = new LogRequest("KGSupport", "showEventWall");
            // The default is null, so a missing "eventWallUrl" entry reaches showInAppWebView as
            // null.
            String urlTemplate = ElneriaConfig.getString("eventWallUrl", (String)null);
            GameSdkHelper.showInAppWebView(activity, urlTemplate, callback, logRequest);
        } catch (Exception ex) {
            Logger2.error("KGSupport", ex.toString(), ex);
            // Sending the error through the same callback gives the wait below a result to collect
            // even when the view never opened.
            callback.deliver(Result.error(4001, ex.toString()));
        }
        result.await(-1L);
        Result<String> uiResult = (Result<String>) result.content;
        // Wrapping copies the failed outcome into a new Result, which fits the handler's Result<?>
        // return type.
        if(!uiResult.isSuccess()) return new Result<>(uiResult);
        Map<String, Object> data = new LinkedHashMap<>();
        return ErrorResults.putContent(uiResult, data, "deepLinkUrl", data);
    }
}
