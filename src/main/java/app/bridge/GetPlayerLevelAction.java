/*
 * Answers a bridge request with the stored "playerLv" value as {"level": n}. It always succeeds,
 * giving 0 when the value is missing, is not an Integer, or the lookup throws.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.kakao.logging.PlayerLogManager;
import app.util.json.JsonObject;

import java.util.LinkedHashMap;

public final class GetPlayerLevelAction implements Bridge.ActionHandler {

	@Override
	public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
		int level = 0;
		try {
			Object userLv = PlayerLogManager.get("playerLv");
			if (userLv instanceof Integer) {
				level = (Integer) userLv;
			}
		} catch (Exception e) {
			Logger2.error("PlayerGameData", e.toString(), e);
		}
		LinkedHashMap<String, Object> data = new JsonObject();
		data.put("level", level);
		return Result.success(data);
	}

}
