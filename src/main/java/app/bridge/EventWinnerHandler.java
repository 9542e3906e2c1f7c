/*
 * Bridge action that opens the event-winner page in an in-app web view and returns its result from
 * handle. The request's "eventKey" is appended to the configured "eventWinnerUrl" when present.
 * Every path, errors included, reaches the EventWinnerCallback, which fills the ContentLock that
 * handle awaits before it builds the reply.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;
import app.core.NoticeType;
import app.core.SessionManager;
import app.elneria.ElneriaConfig;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;

import app.shared.code.outline.ErrorResults;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventWinnerHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
        ContentLock contentLock = new ContentLock();
        Map<String, Object> params = request.params;
        String eventKey = params != null ? (String) params.get("eventKey") : null;
        ResultCallback<String> callback = new EventWinnerCallback(this, contentLock);

        ErrorResults.logWithPrefix("[showEventWinningResultView]: ", eventKey, "KGSupport");
        try {
            // Checks run in order: an unsupported notice feature gives 5001, no login gives 3002,
            // and only otherwise does the web view open.
            if (!GameSdkHelper.isSupportedFeature(NoticeType.notice)) {
                GameSdkHelper.postResult(Result.error(5001), callback);
            } else if (!SessionManager.instance.isLoggedIn()) {
                Logger2.error("KGSupport", "showNoticeView: not loggedIn");
                GameSdkHelper.postResult(Result.error(3002, "not loggedIn"), callback);
            } else {
                LogRequest logRequest = new LogRequest("KGSupport", "showEventWinningResultView");
                // With eventKey "e1" and a configured base URL B, the page opened is B + "/e1"; a
                // null or empty key opens B itself.
                if (TextUtils.isEmpty(eventKey)) {
                    GameSdkHelper.showInAppWebView(activity, ElneriaConfig.getString("eventWinnerUrl", null), callback, logRequest);
                } else {
                    GameSdkHelper.showInAppWebView(activity, ElneriaConfig.getString("eventWinnerUrl", null) + "/" + eventKey, callback, logRequest);
                }
            }
        } catch (Exception e) {
            // Exceptions go to the same callback with code 4001, so the await below still gets a
            // stored result.
            ErrorResults.handleException(e, "KGSupport", e, 4001, callback);
        }

        // Waits here for the result that the callback stores before unlocking.
        contentLock.await(-1L);
        Result<String> result = (Result<String>) contentLock.content;
        // Errors are returned as a new Result; a success is reshaped by ErrorResults.withField
        // into a map with a "deepLinkUrl" field.
        if (!result.isSuccess()) {
            return new Result(result);
        }
        LinkedHashMap data = new LinkedHashMap<>();
        return ErrorResults.withField(result, data, "deepLinkUrl", data);
    }
}
