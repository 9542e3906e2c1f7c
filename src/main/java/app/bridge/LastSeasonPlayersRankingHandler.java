/*
 * Loads rankings with -1 as the season argument for an explicit list of player ids on one
 * leaderboard. It reshapes them like the friend ranking handlers, returning friendRankingInfos
 * with totalPlayerCount and seasonSeq.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.game.util.GameUtils;

import java.util.LinkedHashMap;
import java.util.List;

public final class LastSeasonPlayersRankingHandler implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity view, Bridge.BridgeRequest action) {
		// Get Params
		String leaderboardId = (String) (action.params == null ? null : action.params.get("leaderboardId"));
		// playerIds is cast from the params map, so the caller must send a list of strings; a
		// value that is not a List throws ClassCastException here.
		List<String> playerIds = (List<String>) (action.params == null ? null : action.params.get("playerIds"));

		Result<RankingList> cr = GameUtils.loadPlayersRankings(playerIds, leaderboardId, -1);
		SessionManager.instance.logResult("KGFriendLeaderboard", "loadLastSeasonPlayersRankings", cr);

		if (cr.isSuccess()) {
			RankingList result = cr.getData();

			// build result
			LinkedHashMap<String, Object> ret = new LinkedHashMap<String, Object>();
			// Each entry gets rankingProperties set to its property value before the list is
			// returned.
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
