/*
 * Bridge action that looks up the string for the request's key param through GameUtils and returns
 * it under result.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.game.util.GameUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GetKeyValueAction implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		Map params = req.params;
		// A missing params map or key entry passes a null key on; a non-string value throws
		// ClassCastException.
		final String key = (String)(params != null ? params.get("key") : null);
		
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("result", GameUtils.getStringOrEmpty(key));
		
		return Result.success(map);
	}
}
