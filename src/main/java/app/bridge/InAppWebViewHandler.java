/*
 * Bridge action that opens the request's "url" in an in-app web view and returns the outcome from
 * handle. InAppWebViewCallback fills the ContentLock, handle awaits it, and a success is reshaped
 * into a map with a "deepLinkUrl" field.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;

import app.shared.code.outline.ErrorResults;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InAppWebViewHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
        Map<String, Object> params = request.params;
        String code = params != null ? (String) params.get("url") : null;
        ContentLock contentLock = new ContentLock();
        ResultCallback<String> listener = new InAppWebViewCallback(this, contentLock);
        LogRequest logRequest = new LogRequest("KGSupport", "showInAppWebView");

        // No feature, login or URL checks run here, so a null "url" goes straight to
        // showInAppWebView.
        GameSdkHelper.showInAppWebView(activity, code, listener, logRequest);

        contentLock.await(-1L);
        Result<String> result = (Result<String>) contentLock.content;
        if (!result.isSuccess()) {
            return new Result(result);
        }
        LinkedHashMap data = new LinkedHashMap<>();
        return ErrorResults.withField(result, data, "deepLinkUrl", data);
    }
}
