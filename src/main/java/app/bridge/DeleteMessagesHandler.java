/*
 * Bridge action that rebuilds GameMessage objects from the request's "messages" list of maps,
 * deletes them through GameMessage.deleteMessages and logs the outcome under KGMessage.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DeleteMessagesHandler implements Bridge.ActionHandler {
    @SuppressWarnings("unchecked")
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
        Map<String, Object> params = request.params;
        // A missing params map or "messages" key gives an empty list, which deleteMessages answers
        // with error 4000.
        List<Map<String, Object>> messages = params != null ? (List<Map<String, Object>>) params.get("messages") : null;
        List<GameMessage> messageList = new ArrayList<>();
        if (messages != null) {
            for (Map<String, Object> msg : messages) {
                messageList.add(new GameMessage(msg));
            }
        }
        Result result = GameMessage.deleteMessages(messageList);
        SessionManager.instance.logResult("KGMessage", "deleteMessages", result);
        if (!result.isSuccess()) {
            // A failure is passed on wrapped in a new Result; a success returns a plain success
            // with no data.
            return new Result(result);
        }
        return Result.success();
    }
}
