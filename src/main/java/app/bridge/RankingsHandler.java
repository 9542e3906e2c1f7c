/*
 * Loads a slice of a leaderboard between beginRank and endRank with 0 as the season argument,
 * optionally by subkey. It returns the scores under rankingInfos, with totalPlayerCount and
 * seasonSeq read from the response data and 0 when absent.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.elneria.SdkUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class RankingsHandler implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity view, Bridge.BridgeRequest action) {
		// Get Params
		String leaderboardId = (String) (action.params == null ? null : action.params.get("leaderboardId"));
		// Unlike leaderboardId and subkey, the ranks get no null fallback: both must be present as
		// numbers, or the unboxing throws before any load.
		int beginRank = ((Number) (action.params == null ? null : action.params.get("beginRank"))).intValue();
		int endRank = ((Number) (action.params == null ? null : action.params.get("endRank"))).intValue();
		String subkey = action.params != null ? (action.params.containsKey("subkey") ? (String) action.params.get("subkey") : null) : null;

		Result<ScoreList> cr = GameSdkHelper.loadRankings(leaderboardId, subkey, 0, beginRank, endRank);
		// The log name switches to loadRankings_subkey only when a subkey was sent.
		if (subkey == null) {
			SessionManager.instance.logResult("KGLeaderboard", "loadRankings", cr);
		}
		else {
			SessionManager.instance.logResult("KGLeaderboard", "loadRankings_subkey", cr);
		}



		if (cr.isSuccess()) {
			ScoreList result = cr.getData();

			// build result
			LinkedHashMap<String, Object> ret = new LinkedHashMap<String, Object>();

			// Each score's data map gains rankingProperties holding its property value, which
			// changes the list that is returned.
			List<Score> rankingInfos = result.scoreList;
			Iterator<Score> iterator = rankingInfos.iterator();

			while (iterator.hasNext()) {
				Score ranking = iterator.next();
				Object rankingProperties = ranking.data == null ? null : ranking.data.get("property");
				if (ranking.data != null) {
					ranking.data.put("rankingProperties", rankingProperties);
				}
			}

			ret.put("rankingInfos", rankingInfos);
			ret.put("totalPlayerCount", SdkUtil.getJsonInt(result.data, "cardinality", 0));
			ret.put("seasonSeq", SdkUtil.getJsonInt(result.data, "seasonSeq", 0));

			return Result.success(ret);
		}
		else {
			return new Result(cr);
		}
	}
}
