/*
 * Holds one leaderboard's JSON and its score entries as RankingEntry objects sorted by rank. The
 * two-argument constructor builds an entry for each element of "scores", attaches the matching
 * Player from the given map and sorts; the static helpers and getSortingType read fields of the
 * raw JSON.
 */
package app.bridge;

import app.elneria.SdkUtil;
import app.util.json.JsonList;
import app.util.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RankingList
{

    public final JsonObject jsonObject;
    public List<RankingEntry> rankingInfos;

    /**
     * Returns 0 for a list made by the no-argument constructor, whose jsonObject is null, and
     * otherwise reads "cardinality" with 0 as the fallback.
     */
    public static int cardinalityOf(RankingList rankingList) {
        if (rankingList.jsonObject != null) {
            return SdkUtil.getJsonInt(rankingList.jsonObject, "cardinality", 0);
        }
        return 0;
    }

    public static int seasonSeqOf(RankingList rankingList) {
        if (rankingList.jsonObject != null) {
            return SdkUtil.getJsonInt(rankingList.jsonObject, "seasonSeq", 0);
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (jsonObject != null) {
            sb.append("object: ");
            sb.append(jsonObject.toJSONString());
        }
        else {
            sb.append("object: null");
        }
        if (rankingInfos != null) {
            sb.append(", rankingInfos: ");
            sb.append(rankingInfos.toString());
        }
        else {
            sb.append(", rankingInfos: null");
        }
        return sb.toString();
    }

    public RankingList()
    {
        this.jsonObject = null;
        this.rankingInfos = new ArrayList<RankingEntry>();
    }

    public SortOrder getSortingType() {
        return SortOrder.fromString(SdkUtil.getJsonString(jsonObject, "sortingType", ""));
    }

    public RankingList(JsonObject leaderboardObject, Map<String, Player> playerInfos)
    {
        this.jsonObject = leaderboardObject;
        this.rankingInfos = new ArrayList<RankingEntry>();

        // A leaderboard without "scores" leaves scores null, and the size call then throws
        // NullPointerException.
        JsonList scores = (JsonList) leaderboardObject.get("scores");
        for (int i = 0; i < scores.size(); i++) {
            JsonObject scoreObj = (JsonObject) scores.get(i);
            RankingEntry rankingInfo = new RankingEntry(scoreObj);
            // The player is found by the "playerId" in the entry's data2; with no match the entry
            // is added without a player.
            Player player = playerInfos.get(SdkUtil.getJsonString(rankingInfo.data2, "playerId", ""));
            if (player != null) {
                if (rankingInfo.data != null) {
                    rankingInfo.data.put("player", player);
                }
                // The online flag is written into the Player's own data, so a Player shared by
                // several entries, or still held in the caller's map, shows the change everywhere.
                Boolean isOnline = player.isOnline();
                if (player.data != null) {
                    player.data.put("isOnline", isOnline);
                }
            }
            rankingInfos.add(rankingInfo);
        }

        // Ranks sort ascending with rank 0 placed last, so ranks 3, 0, 1 become 1, 3, 0;
        // Collections.sort is stable, so equal ranks keep their order from the JSON.
        Collections.sort(rankingInfos, new Comparator<Score>() {
            @Override
            public int compare(Score a, Score b) {
                if (a.getRank() == b.getRank()) {
                    return 0;
                }
                if (a.getRank() == 0) {
                    return 1;
                }
                if (b.getRank() != 0 && a.getRank() >= b.getRank()) {
                    return (a.getRank() == b.getRank()) ? 0 : 1;
                }
                return -1;
            }
        });
    }

}
