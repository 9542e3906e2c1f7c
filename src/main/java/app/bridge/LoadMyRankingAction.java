/*
 * Answers a bridge request for the current player's ranking on one leaderboard, optionally
 * narrowed by a subkey. It loads the ranking through GameSdkHelper and logs the outcome to the
 * session. On success it reshapes the ScoreBuilder into a map with rankingInfo, totalPlayerCount
 * and seasonSeq.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.elneria.SdkUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoadMyRankingAction implements Bridge.ActionHandler {

	@Override
	public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
		String board = (String) (request.params != null ? request.params.get("leaderboardId") : null);
		String subkey = null;
		if (request.params != null ? request.params.containsKey("subkey") : false) {
			subkey = (String) (request.params != null ? request.params.get("subkey") : null);
		}

		Result result = GameSdkHelper.loadMyRanking(board, subkey, 0);
		// Logging happens before the success check, so failed loads are logged too.
		if (subkey == null) {
			SessionManager.instance.logResult("KGLeaderboard", "loadMyRanking", result);
		} else {
			SessionManager.instance.logResult("KGLeaderboard", "loadMyRanking_subkey", result);
		}

		// A failed load is rewrapped in a new Result and returned without touching its data.
		if (!result.isSuccess()) {
			return new Result<>(result);
		}

		ScoreBuilder rankInfo = (ScoreBuilder) result.getData();
		Map<String, Object> data = new LinkedHashMap<>();
		MessageBase scoreResult = rankInfo.toScore();
		// The "property" entry is copied to "rankingProperties" in the same map, so both keys end
		// up present; when "property" is absent, rankingProperties is stored as null.
		Object rankingProperties = scoreResult.data != null ? scoreResult.data.get("property") : null;
        if(scoreResult.data != null) {
            scoreResult.data.put("rankingProperties", rankingProperties);
        }
		data.put("rankingInfo", scoreResult);
		// Both numbers default to 0 when their keys are absent from the ranking data.
		data.put("totalPlayerCount", SdkUtil.getJsonInt(rankInfo.data, "cardinality", 0));
		data.put("seasonSeq", SdkUtil.getJsonInt(rankInfo.data, "seasonSeq", 0));
		return Result.success(data);
	}

}
