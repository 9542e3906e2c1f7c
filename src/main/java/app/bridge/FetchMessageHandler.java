/*
 * Serves a bridge request by blocking on the shared push receiver until a message arrives. It then
 * returns that message under the single key message in a success result.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FetchMessageHandler implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity view, Bridge.BridgeRequest action) {
		Map message;

		// Keeps polling until a non-null message arrives; an interrupted wait ends the call with 4001.
		do {
			message = SessionManager.OnlinePushReceiver.waitForMessage(SessionManager.pushReceiver);
			if (message == null && Thread.currentThread().isInterrupted()) {
				return Result.error(4001, "interrupted");
			}
		}
		while (message == null);

		// Wrapping keeps the raw message map nested, so callers read it from one key.
		Map<String, Object> ret = new LinkedHashMap<String, Object>();
		ret.put("message", message);
		return Result.success(ret);
	}
}
