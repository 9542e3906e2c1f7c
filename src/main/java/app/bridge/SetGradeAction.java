/*
 * Bridge action that stores the request's numeric grade as the player value grade and reports
 * success even if storing fails.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.kakao.logging.PlayerLogManager;

import java.util.Map;

public final class SetGradeAction implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		Map params = req.params;
		// grade must be present and numeric, or this throws before the try; fractions are
		// truncated, so 3.7 becomes 3.
		final int grade = ((Number)(params != null ? params.get("grade") : null)).intValue();
		
		Logger2.debug(TAG, "setGrade: " + grade);
		try {
			PlayerLogManager.set("grade", grade);
		} catch(Exception e) {
			Logger2.error(TAG, e.toString(), e);
		}
		
		return Result.success();
	}
	
	private static final String TAG = "PlayerGameData";
}
