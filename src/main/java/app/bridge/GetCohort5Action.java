/*
 * Bridge action that reads the player value cohort5 and returns it under the key cohort, as a
 * success even when the value cannot be read.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.kakao.logging.PlayerLogManager;
import app.util.json.JsonObject;

import java.util.LinkedHashMap;

public final class GetCohort5Action implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		String cohort = null;
		try {
			Object value = PlayerLogManager.get("cohort5");
			// Non-string values, missing values and lookup errors all leave cohort null instead of
			// failing the call.
			if (value instanceof String) {
				cohort = (String)value;
			}
		} catch(Exception e) {
			Logger2.error(TAG, e.toString(), e);
		}
		
		LinkedHashMap<String, Object> map = new JsonObject();
		map.put("cohort", cohort);
		
		return Result.success(map);
	}
	
	private static final String TAG = "PlayerGameData";
}
