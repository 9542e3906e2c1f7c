/*
 * Marks the messages given in the request as read. Each raw map becomes a GameMessage, and
 * GameMessage.markAsRead runs on the whole list. The outcome is logged, then either the failure is
 * passed on or an empty success is returned.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.core.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MarkAsReadHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle( Activity activity,  Bridge.BridgeRequest request) {
        Map<String, Object> params = request.params;
        // A missing list leaves the list empty, so markAsRead answers 4000.
        List<Map<String, Object>> rawList = (List) (params != null ? params.get("messages") : null);
        List<GameMessage> list = new ArrayList<>();
        if(rawList != null) for(Map<String, Object> item : rawList) list.add(new GameMessage(item));
        // Null params gives the same empty list as a missing messages entry.
        Result<Void> ret = GameMessage.markAsRead(list);
        SessionManager.instance.logResult("KGMessage", "markAsReadMessages", ret);
        if(!ret.isSuccess()) return new Result<>(ret);
        return Result.ok();
    }
}
