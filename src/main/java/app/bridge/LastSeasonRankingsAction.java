/*
 * Handles a bridge request for last-season leaderboard rankings: it reads the leaderboard id, rank
 * range and optional subkey, loads the rankings through GameSdkHelper, logs the outcome, and
 * returns the score list with totals as a map.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.elneria.SdkUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LastSeasonRankingsAction implements Bridge.ActionHandler
{
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request)
    {
        String leaderboardId = (String) (request.params != null
            ? request.params.get("leaderboardId") : null);
        // beginRank and endRank must be present as numbers; a missing one makes intValue throw
        // NullPointerException.
        int beginRank = ((Number) (request.params != null
            ? request.params.get("beginRank") : null)).intValue();
        int endRank = ((Number) (request.params != null
            ? request.params.get("endRank") : null)).intValue();
        String subkey = null;

        if ((request.params != null ? request.params.containsKey("subkey") : false)) {
            subkey = (String) (request.params != null
                ? request.params.get("subkey") : null);
        }

        Result result = GameSdkHelper.loadRankings(leaderboardId, subkey, -1, beginRank, endRank);

        if (subkey == null) {
            SessionManager.instance.logResult("KGLeaderboard", "loadLastSeasonRankings", result);
        } else {
            SessionManager.instance.logResult("KGLeaderboard", "loadLastSeasonRankings_subkey", result);
        }

        if (!result.isSuccess()) {
            return new Result(result);
        }
        ScoreList scoreList = (ScoreList) result.getData();

        Map response = new LinkedHashMap();

        List<Score> scoreArr = scoreList.scoreList;
        // Each score with data gets its "property" value copied to "rankingProperties" in the same
        // map; "property" stays in place, and a score without one gets null there.
        for (Score score : scoreArr) {
            Object property = null;
            if (score.data != null) {
                property = score.data.get("property");
            }
            if (score.data != null) {
                score.data.put("rankingProperties", property);
            }
        }

        response.put("rankingInfos", scoreArr);
        // Totals come from the list's own JSON with 0 as the fallback passed to getJsonInt, and
        // the LinkedHashMap keeps the three keys in insertion order.
        response.put("totalPlayerCount", SdkUtil.getJsonInt(scoreList.data, "cardinality", 0));
        response.put("seasonSeq", SdkUtil.getJsonInt(scoreList.data, "seasonSeq", 0));

        return Result.success(response);
    }
}
