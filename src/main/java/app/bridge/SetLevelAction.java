/*
 * Bridge action that stores the request's numeric level as the player value playerLv and reports
 * success even if storing fails.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.kakao.logging.PlayerLogManager;

import java.util.Map;

public final class SetLevelAction implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		Map params = req.params;
		// level must be present and numeric, or this throws before the try; fractions are
		// truncated, so 3.7 becomes 3.
		final int level = ((Number)(params != null ? params.get("level") : null)).intValue();
		
		Logger2.debug(TAG, "setLevel: " + level);
		try {
			PlayerLogManager.set("playerLv", level);
		} catch(Exception e) {
			Logger2.error(TAG, e.toString(), e);
		}
		
		return Result.success();
	}
	
	private static final String TAG = "PlayerGameData";
}
