/*
 * Loads the caller's own ranking with -1 as the season argument, optionally narrowed by subkey. It
 * returns that single entry with player count and season sequence taken from the raw response
 * data.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.elneria.SdkUtil;

import java.util.LinkedHashMap;

public final class LastSeasonMyRankingHandler implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity view, Bridge.BridgeRequest action) {
		// Get Params
		String leaderboardId = (String) (action.params == null ? null : action.params.get("leaderboardId"));
		// subkey stays null when params or the key is missing, and that null also picks the plain
		// log name over the _subkey one.
		String subkey = action.params != null ? (action.params.containsKey("subkey") ? (String) action.params.get("subkey") : null) : null;

		Result<ScoreBuilder> cr = GameSdkHelper.loadMyRanking(leaderboardId, subkey, -1);
		if (subkey == null) {
			SessionManager.instance.logResult("KGLeaderboard", "loadLastSeasonMyRanking", cr);
		}
		else {
			SessionManager.instance.logResult("KGLeaderboard", "loadLastSeasonMyRanking_subkey", cr);
		}

		if (!cr.isSuccess()) {
			return new Result(cr);
		}
		else if (cr.isSuccess()) {
			ScoreBuilder result = cr.getData();

			LinkedHashMap<String, Object> ret = new LinkedHashMap<String, Object>();
			MessageBase score = result.toScore();
			Object rankingProperties = (score.data == null ? null : score.data.get("property"));
			if (score.data != null)
				score.data.put("rankingProperties", rankingProperties);
			ret.put("rankingInfo", score);
			// Count and season are read from result.data with 0 as the fallback; for example, a
			// response lacking cardinality yields totalPlayerCount 0.
			ret.put("totalPlayerCount", SdkUtil.getJsonInt(result.data, "cardinality", 0));
			ret.put("seasonSeq", SdkUtil.getJsonInt(result.data, "seasonSeq", 0));

			return Result.success(ret);
		}
		else {
			return new Result(cr);
		}
	}
}
