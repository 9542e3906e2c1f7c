/*
 * Loads rankings with 0 as the season argument for the player ids in the request on one
 * leaderboard, and logs the result. It returns the entries with totalPlayerCount and seasonSeq, or
 * a copy of the failed Result.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.game.util.GameUtils;

import java.util.LinkedHashMap;
import java.util.List;

public final class PlayersRankingHandler implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity view, Bridge.BridgeRequest action) {
		// Get Params
		String leaderboardId = (String) (action.params == null ? null : action.params.get("leaderboardId"));

		// Both params are read with a null fallback, so a request without params still reaches
		// loadPlayersRankings, with null arguments.
		List<String> playerIds = (List<String>) (action.params == null ? null : action.params.get("playerIds"));

		Result<RankingList> cr = GameUtils.loadPlayersRankings(playerIds, leaderboardId, 0);
		SessionManager.instance.logResult("KGFriendLeaderboard", "loadPlayersRankings", cr);

		if (cr.isSuccess()) {
			RankingList result = cr.getData();

			// build result
			LinkedHashMap<String, Object> ret = new LinkedHashMap<String, Object>();
			// Entries are changed in place, adding rankingProperties beside property.
			List<RankingEntry> rankingInfos = result.rankingInfos;
			for (RankingEntry ranking : rankingInfos) {
				Object rankingProperties = (ranking.data == null ? null : ranking.data.get("property"));
				if (ranking.data != null)
					ranking.data.put("rankingProperties", rankingProperties);
			}
			ret.put("friendRankingInfos", rankingInfos);
			ret.put("totalPlayerCount", RankingList.cardinalityOf(result));
			ret.put("seasonSeq", RankingList.seasonSeqOf(result));

			return Result.success(ret);
		}
		else {
			return new Result(cr);
		}
	}
}
