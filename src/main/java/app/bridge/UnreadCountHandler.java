/*
 * Fetches the unread message count for the box named in the request and records the result through
 * SessionManager. It then returns a failure as is, or the count under a count key.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.core.SessionManager;

import app.tools.outline.support.ErrorResults;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UnreadCountHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest r) {
        Map<String, Object> params = r.params;
        // Null params or a missing id passes a null box id to the fetch.
        String messageBoxId = (String) (params != null ? params.get("messageBoxId") : null);
        Result<Integer> ret = GameMessage.fetchUnreadMessageCount(messageBoxId);
        SessionManager.instance.logResult("KGMessage", "loadUnreadMessageCount", ret);
        if(!ret.isSuccess()) return new Result<>(ret);
        Map<String, Object> data = new LinkedHashMap<>();
        return ErrorResults.putContent(ret, data, "count", data);
    }
}
