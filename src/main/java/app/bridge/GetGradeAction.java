/*
 * Answers a bridge request with the player's grade as {"grade": n}. It always succeeds, giving 0
 * when the stored value is missing, is not an Integer, or the lookup throws.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.kakao.logging.PlayerLogManager;
import app.util.json.JsonObject;

import java.util.LinkedHashMap;

public final class GetGradeAction implements Bridge.ActionHandler {

	@Override
	public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
		int grade = 0;
		try {
			Object gradeObj = PlayerLogManager.get("grade");
			if (gradeObj instanceof Integer) {
				grade = (Integer) gradeObj;
			}
		} catch (Exception e) {
			Logger2.error("PlayerGameData", e.toString(), e);
		}
		LinkedHashMap<String, Object> data = new JsonObject();
		data.put("grade", grade);
		return Result.success(data);
	}

}
