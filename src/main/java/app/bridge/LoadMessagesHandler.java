/*
 * Loads one page of game messages for a message box, filtered by the requested states, and returns
 * the page as a map. State strings are matched case-insensitively against each MessageState value.
 * The fetch result is logged through SessionManager, and a successful page is copied into the
 * messages, nextPageKey, maxCount and totalCount entries.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.core.SessionManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LoadMessagesHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
        Map<String, Object> params = request.params;
        String messageBoxId = (String) (params != null ? params.get("messageBoxId") : null);
        List<String> reqOrders = (List) (params != null ? params.get("states") : null);
        // pageKey and count must be present numbers; a missing value or null params throws a
        // NullPointerException here.
        long pageKey = ((Number) (params != null ? params.get("pageKey") : null)).longValue();
        int count = ((Number) (params != null ? params.get("count") : null)).intValue();
        List<GameMessage.MessageState> orders = new ArrayList<>();

        // A missing states list throws here. An empty list passes an empty list to fetchMessages.
        for(String reqOrder : reqOrders) {
            GameMessage.MessageState[] values = GameMessage.MessageState.values();
            int arraySize = values.length;
            GameMessage.MessageState state = null;

            for(int i = 0;  i < arraySize; ++i) {
                GameMessage.MessageState item = values[i];
                if(item.value.equalsIgnoreCase(reqOrder)) {
                    state = item;
                    break;
                }
            }

            // The first string that matches no value ends the request with error 4000 naming it.
            // For example, if the second of two strings is unknown, nothing is fetched.
            if(state == null) return Result.error(4000, "Invalid state string: " + reqOrder);
            orders.add(state);
        }

        Result ret = GameMessage.fetchMessages(messageBoxId, orders, pageKey, count);
        SessionManager.instance.logResult("KGMessage", "loadMessages", ret);
        if(!ret.isSuccess()) return new Result<>(ret);
        GameMessage.MessagePage msgPage = (GameMessage.MessagePage) ret.getContent();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("messages", msgPage.messages);
        data.put("nextPageKey", msgPage.nextPageKey);
        data.put("maxCount", msgPage.maxCount);
        data.put("totalCount", msgPage.totalCount);
        return Result.success(data);
    }
}
