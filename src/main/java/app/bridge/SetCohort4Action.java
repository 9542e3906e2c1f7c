/*
 * Stores the request's "cohort" parameter as the cohort4 player value and always reports success,
 * even when storing throws. A non-String cohort throws from the cast before the try.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.common.log.helper.ErrorResults;
import app.kakao.logging.PlayerLogManager;

public final class SetCohort4Action implements Bridge.ActionHandler {

	@Override
	public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
		String key = "cohort4";
		String value = (String) (request.params != null ? request.params.get("cohort") : null);

		ErrorResults.log("setCohort4: ", value, "PlayerGameData");
		try {
			PlayerLogManager.set(key, value);
		} catch (Exception e) {
			Logger2.error("PlayerGameData", e.toString(), e);
		}
		return Result.success();
	}

}
