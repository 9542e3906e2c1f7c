package app.leaderboard;

import app.bridge.Logger2;
import app.bridge.Result;
import app.core.SessionManager;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.server.ServerService;
import app.util.json.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Leaderboard server calls: scores, rankings and ranking properties of the logged-in player. A
 * season of 0 is the current one, -1 the last one.
 */
public class LeaderboardApi {

    /** Session URIs of the leaderboard calls; GameSdkHelper maps them to their Open API paths. */
    public static class Uris {
        public static String getRankUri = "leaderboard://v3/leaderboard/rank/get";
        public static String getScoresUri = "leaderboard://v3/leaderboard/score/getList";
        public static String getRankedScoresUri = "leaderboard://v3/leaderboard/rank/getList";
        public static String reportScoreUri = "leaderboard://v3/leaderboard/score/report";
        public static String putPropertyUri = "leaderboard://v3/leaderboard/putProperty";
        public static String accumulateScoreUri = "leaderboard://v3/leaderboard/score/accumulate";
    }

    /** The player's own ranking: rank, score and property, with cardinality and seasonSeq. */
    public static Result<JsonObject> fetchMyRanking(String leaderboardId, String subkey, int season) {
        ServerRequest request = newRequest(Uris.getRankUri, leaderboardId, subkey);
        request.addBody("season", season);
        return request(request);
    }

    /** The entries ranked beginRank..endRank under "scores", with cardinality and seasonSeq. */
    public static Result<JsonObject> fetchRankings(String leaderboardId, String subkey, int season, int beginRank, int endRank) {
        ServerRequest request = newRequest(Uris.getRankedScoresUri, leaderboardId, subkey);
        request.addBody("season", season);
        request.addBody("beginRank", beginRank);
        request.addBody("endRank", endRank);
        return request(request);
    }

    /** The scores of the given players under "scores", with sortingType, cardinality and seasonSeq. */
    public static Result<JsonObject> loadRankingsForPlayers(String leaderboardId, int season, List<String> playerIds) {
        ServerRequest request = newRequest(Uris.getScoresUri, leaderboardId, null);
        request.addBody("season", season);
        request.addBody("playerIds", playerIds);
        return request(request);
    }

    /** Reports a score; the server keeps the better of it and the one it holds. */
    public static Result<JsonObject> submitScore(String leaderboardId, String subkey, long score) {
        ServerRequest request = newRequest(Uris.reportScoreUri, leaderboardId, subkey);
        request.addBody("score", score);
        return request(request);
    }

    /** Adds the value to the player's score. */
    public static Result<JsonObject> accumulateScore(String leaderboardId, String subkey, long score) {
        ServerRequest request = newRequest(Uris.accumulateScoreUri, leaderboardId, subkey);
        request.addBody("score", score);
        return request(request);
    }

    /** Saves ranking properties of the player, under the subkey when one is given. */
    public static Result<JsonObject> saveProperties(String subkey, Map properties) {
        ServerRequest request = newRequest(Uris.putPropertyUri, null, subkey);
        request.addBody("property", properties);
        return request(request);
    }

    private static ServerRequest newRequest(String uri, String leaderboardId, String subkey) {
        ServerRequest request = new ServerRequest(uri);
        request.addBody("appId", SessionManager.instance.getAppId());
        request.addBody("playerId", SessionManager.instance.getPlayerId());
        if (leaderboardId != null) {
            request.addBody("leaderboardId", leaderboardId);
        }
        if (subkey != null) {
            request.addBody("subkey", subkey);
        }
        return request;
    }

    private static Result<JsonObject> request(ServerRequest request) {
        ServerResult result = ServerService.requestServer(request);
        Logger2.debug("LeaderboardApi", request.uri + " : " + result);
        if (!result.isSuccess()) {
            return new Result<JsonObject>(result);
        }
        return Result.success(result.getContent());
    }
}
