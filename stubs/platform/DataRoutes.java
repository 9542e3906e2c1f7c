// Stand-in routes of the game platform's data services (leaderboards, players, message box, logs, game data) for PlatformServer.
package platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The data routes of {@link PlatformServer}, answered from what earlier calls stored: reported
 * scores make the rankings, marked messages read as read, written logs are kept in order.
 */
public class DataRoutes {
    /** One leaderboard (and subkey): the scores of this season and of the last one. */
    public static class Board {
        public int seasonSeq = 1;
        public Map<String, Long> scores = new LinkedHashMap<>();
        public Map<String, Long> lastSeason = new LinkedHashMap<>();
    }

    public final Map<String, Board> boards = new LinkedHashMap<>();
    /** Ranking properties by player (and subkey). */
    public final Map<String, Object> properties = new LinkedHashMap<>();
    /** Messages by receiver: each {message: {messageId, messageBoxId, title, body, state, createTime, expiryTime}, senderId}. */
    public final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    /** Each written log: its uri or route, then its body. */
    public final List<Object[]> logs = new ArrayList<>();
    private final PlatformServer server;
    private long messageSeq;

    DataRoutes(PlatformServer server) {
        this.server = server;
        server.appSettings.put("supportedFeatures", PlatformServer.list("push", "delivery", "leaderboard", "promotion", "coupon", "notice", "snsShare"));
        server.on(body -> report(body, false), "v3/leaderboard/score/report");
        server.on(body -> report(body, true), "v3/leaderboard/score/accumulate");
        server.on(this::myRank, "v3/leaderboard/rank/get");
        server.on(this::rankList, "v3/leaderboard/rank/getList");
        server.on(this::playerScores, "v3/leaderboard/score/getList");
        server.on(this::putProperty, "v3/leaderboard/putProperty");
        server.on(body -> PlatformServer.ok(PlatformServer.map("players", players((List<Object>) body.get("playerIds")))),
                "v3/player/getList");
        server.on(this::playersByIdp, "v3/player/getListWithIdpId");
        server.on(this::updateGameData, "v3/player/updateGameData");
        server.on(this::messagePage, "v3/message/getMessages", "v3/message/getList");
        server.on(body -> PlatformServer.ok(PlatformServer.map("count", (long) box(body, "unread").size())),
                "v3/message/getUnreadMessageCount", "v3/message/getUnreadCount");
        server.on(body -> setState(body, "read"), "v3/message/markAsRead");
        server.on(body -> setState(body, null), "v3/message/deleteMessages", "v3/message/finish");
        for (String log : new String[]{"Item", "Resource", "Action", "Network", "Round", "Summary", "Player", "Event", "BasicAction", "SdkBasic"}) {
            String name = "write" + log + "Log";
            server.on(body -> log(name, body), "v3/app/" + name, "v3/log/" + name, "v3/sdk/" + name);
        }
    }

    /** Starts a new season of the leaderboard: this season's scores become the last season's. */
    public synchronized void newSeason(String leaderboardId) {
        Board board = board(leaderboardId, null);
        board.lastSeason = board.scores;
        board.scores = new LinkedHashMap<>();
        board.seasonSeq++;
    }

    /** Delivers an unread message from sender into the receiver's box, kept for 30 days; returns its id. */
    public synchronized String sendMessage(String receiverId, String messageBoxId, String senderId, String title, String body) {
        String messageId = "m" + (++messageSeq);
        Map<String, Object> message = PlatformServer.map("messageId", messageId, "messageBoxId", messageBoxId, "title", title,
                "body", body, "state", "unread", "createTime", messageSeq, "expiryTime", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
        messages.computeIfAbsent(receiverId, k -> new ArrayList<>()).add(PlatformServer.map("message", message, "senderId", senderId));
        return messageId;
    }

    private Board board(Object leaderboardId, Object subkey) {
        return boards.computeIfAbsent(leaderboardId + (subkey != null ? "|" + subkey : ""), k -> new Board());
    }

    private Map<String, Object> report(Map<String, Object> body, boolean accumulate) {
        Board board = board(body.get("leaderboardId"), body.get("subkey"));
        String playerId = String.valueOf(body.get("playerId"));
        long score = ((Number) body.get("score")).longValue();
        Long old = board.scores.get(playerId);
        board.scores.put(playerId, old == null ? score : accumulate ? old + score : Math.max(old, score));
        return PlatformServer.ok(PlatformServer.map("score", board.scores.get(playerId)));
    }

    /** The board's entries of the asked season, best first, with ties sharing a rank. */
    private List<Map<String, Object>> ranked(Map<String, Object> body) {
        Board board = board(body.get("leaderboardId"), body.get("subkey"));
        Map<String, Long> scores = ((Number) body.get("season")).intValue() < 0 ? board.lastSeason : board.scores;
        List<Map.Entry<String, Long>> entries = new ArrayList<>(scores.entrySet());
        entries.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
        List<Map<String, Object>> ranked = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            long rank = i > 0 && entries.get(i).getValue().equals(entries.get(i - 1).getValue())
                    ? (Long) ranked.get(i - 1).get("rank") : i + 1;
            String playerId = entries.get(i).getKey();
            ranked.add(PlatformServer.map("playerId", playerId, "score", entries.get(i).getValue(), "rank", rank,
                    "property", properties.get(playerId + (body.get("subkey") != null ? "|" + body.get("subkey") : ""))));
        }
        return ranked;
    }

    private Map<String, Object> withSeason(Map<String, Object> body, Map<String, Object> content, int count) {
        Board board = board(body.get("leaderboardId"), body.get("subkey"));
        content.put("cardinality", (long) count);
        content.put("seasonSeq", (long) (((Number) body.get("season")).intValue() < 0 ? board.seasonSeq - 1 : board.seasonSeq));
        content.put("sortingType", "DESC");
        return PlatformServer.ok(content);
    }

    private Map<String, Object> myRank(Map<String, Object> body) {
        List<Map<String, Object>> ranked = ranked(body);
        Map<String, Object> mine = PlatformServer.map("playerId", body.get("playerId"), "score", 0L, "rank", 0L);
        for (Map<String, Object> entry : ranked) {
            if (entry.get("playerId").equals(body.get("playerId"))) {
                mine = entry;
            }
        }
        return withSeason(body, new LinkedHashMap<>(mine), ranked.size());
    }

    private Map<String, Object> rankList(Map<String, Object> body) {
        List<Map<String, Object>> ranked = ranked(body);
        int begin = ((Number) body.get("beginRank")).intValue();
        int end = ((Number) body.get("endRank")).intValue();
        List<Object> scores = PlatformServer.list();
        for (Map<String, Object> entry : ranked) {
            long rank = (Long) entry.get("rank");
            if (rank >= begin && rank <= end) {
                scores.add(entry);
            }
        }
        return withSeason(body, PlatformServer.map("scores", scores), ranked.size());
    }

    private Map<String, Object> playerScores(Map<String, Object> body) {
        List<Map<String, Object>> ranked = ranked(body);
        List<Object> scores = PlatformServer.list();
        for (Map<String, Object> entry : ranked) {
            if (((List<Object>) body.get("playerIds")).contains(entry.get("playerId"))) {
                scores.add(entry);
            }
        }
        return withSeason(body, PlatformServer.map("scores", scores), ranked.size());
    }

    private Map<String, Object> putProperty(Map<String, Object> body) {
        properties.put(body.get("playerId") + (body.get("subkey") != null ? "|" + body.get("subkey") : ""), body.get("property"));
        return PlatformServer.ok(null);
    }

    /** Copies of the stored records of the players. */
    private List<Object> players(List<Object> playerIds) {
        List<Object> records = PlatformServer.list();
        for (Object playerId : playerIds) {
            Map<String, Object> player = server.players.get(String.valueOf(playerId));
            if (player != null) {
                records.add(new LinkedHashMap<>(player));
            }
        }
        return records;
    }

    private Map<String, Object> playersByIdp(Map<String, Object> body) {
        Map<String, Object> found = new LinkedHashMap<>();
        for (Map<String, Object> player : server.players.values()) {
            if (player.get("idpCode") != null && player.get("idpCode").equals(body.get("idpCode"))
                    && ((List<Object>) body.get("idpIds")).contains(player.get("idpId"))) {
                found.put(String.valueOf(player.get("idpId")), new LinkedHashMap<>(player));
            }
        }
        return PlatformServer.ok(PlatformServer.map("players", found));
    }

    private Map<String, Object> updateGameData(Map<String, Object> body) {
        Map<String, Object> player = server.players.get(String.valueOf(body.get("playerId")));
        if (player == null) {
            return PlatformServer.error(400, "unknown player", null);
        }
        Map<String, Object> gameData = (Map<String, Object>) player.computeIfAbsent("gameData", k -> new LinkedHashMap<>());
        body.forEach((key, value) -> {
            if (!key.equals("playerId") && !key.equals("zat")) {
                gameData.put(key, value);
            }
        });
        return PlatformServer.ok(null);
    }

    /** The receiver's messages of the box in the given states, newest first. */
    private List<Map<String, Object>> box(Map<String, Object> body, Object... states) {
        List<Object> wanted = body.get("states") != null ? (List<Object>) body.get("states") : List.of(states);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> entry : messages.getOrDefault(String.valueOf(body.get("receiverId")), List.of())) {
            if (message(entry).get("messageBoxId").equals(body.get("messageBoxId")) && wanted.contains(message(entry).get("state"))) {
                found.add(0, entry);
            }
        }
        return found;
    }

    /** A page of count (1 or more, else 400) messages created before nextPageKey; the next key is -1 after the last page. */
    private Map<String, Object> messagePage(Map<String, Object> body) {
        List<Map<String, Object>> found = box(body);
        long before = ((Number) body.get("nextPageKey")).longValue();
        int count = ((Number) body.get("count")).intValue();
        if (count < 1) {
            return PlatformServer.error(400, "count below 1", null);
        }
        List<Object> page = PlatformServer.list();
        long nextPageKey = -1L;
        for (Map<String, Object> entry : found) {
            long created = ((Number) message(entry).get("createTime")).longValue();
            if (created < before) {
                if (page.size() == count) {
                    nextPageKey = (Long) message(page.get(count - 1)).get("createTime");
                    break;
                }
                page.add(entry);
            }
        }
        return PlatformServer.ok(PlatformServer.map("messages", page, "nextPageKey", nextPageKey,
                "maxCount", 100L, "totalCount", (long) found.size()));
    }

    /** Marks the receiver's messages with the state, or deletes them for null. */
    private Map<String, Object> setState(Map<String, Object> body, String state) {
        List<Object> ids = (List<Object>) body.get("messageIds");
        List<Map<String, Object>> box = messages.getOrDefault(String.valueOf(body.get("receiverId")), new ArrayList<>());
        box.removeIf(entry -> state == null && ids.contains(message(entry).get("messageId")));
        for (Map<String, Object> entry : box) {
            if (ids.contains(message(entry).get("messageId"))) {
                message(entry).put("state", state);
            }
        }
        return PlatformServer.ok(null);
    }

    /** The message of a box entry. */
    private static Map<String, Object> message(Object entry) {
        return (Map<String, Object>) ((Map<String, Object>) entry).get("message");
    }

    private Map<String, Object> log(String name, Map<String, Object> body) {
        logs.add(new Object[]{name, body});
        return PlatformServer.ok(null);
    }
}
