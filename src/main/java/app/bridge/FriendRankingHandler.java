/*
 * Loads the friend leaderboard for the requested leaderboardId with 0 as the second argument (the
 * last-season variant passes -1) and logs the outcome. On success it returns the entries plus
 * totalPlayerCount and seasonSeq; a failure is passed back as a copy of its Result.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.game.util.GameUtils;

import java.util.LinkedHashMap;
import java.util.List;

public final class FriendRankingHandler implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity view, Bridge.BridgeRequest action) {
		// Get Params
		String leaderboardId = (String) (action.params == null ? null : action.params.get("leaderboardId"));

		Result<RankingList> cr = GameUtils.loadFriendRankings(leaderboardId, 0);
		SessionManager.instance.logResult("KGFriendLeaderboard", "loadFriendRankings", cr);


		if (cr.isSuccess()) {
			RankingList result = cr.getData();

			// build result
			LinkedHashMap<String, Object> ret = new LinkedHashMap<String, Object>();
			// Each entry's data map gets a rankingProperties key copying its property value, or
			// null when property is absent; entries with no data map are left untouched.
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
