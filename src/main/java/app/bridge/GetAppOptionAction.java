/*
 * Bridge action that returns the session's stored app options under the key result, or an empty
 * map when none are stored.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.util.json.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GetAppOptionAction implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		Map appOption = null;
		LinkedHashMap extras = SessionManager.instance.extras;
		if(extras != null && extras.containsKey("appOption") == true) {
			// The stored value must be a JsonObject or this cast throws; a present key with a null
			// value yields a null result.
			appOption = (JsonObject)extras.get("appOption");
		} else {
			appOption = new LinkedHashMap();
		}
		
		Map map = new LinkedHashMap();
		map.put("result", appOption);
		
		return Result.success(map);
	}
}
