package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.auth.AuthImpl;
import app.bridge.action.Bridge;
import app.config.ConfigOverrides;
import app.core.SdkCore;
import app.game.util.GameUtils;
import app.kakao.logging.PlayerLogManager;
import app.util.json.JsonList;
import app.util.json.JsonObject;
import app.util.ContentLock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

/** The Zinny:// data URIs, requested as a plug-in host does, against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZinnyDataTest {
    /** One stand-in serves every test of the class; its state grows with the calls. */
    private static PlatformServer server;
    /**
     * A single thread runs one test's requests one at a time, in the order they were submitted;
     * JUnit makes a new instance for each test, so each test gets its own pool.
     */
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    private Activity activity;
    /**
     * Player id of the guest signed in by start(true); it stays null after start(false).
     */
    private String me;

    @After
    public void stop() throws Exception {
        // The logout happens only when a session exists, so a start(false) test ends without one;
        // it goes through run so the main looper keeps turning while logout finishes.
        if (app.core.SessionManager.instance.isLoggedIn()) {
            run(() -> app.core.SessionManager.instance.logout());
        }
        // shutdownNow interrupts any call still running, such as one left behind by a failed
        // assertion.
        pool.shutdownNow();
    }

    /** Starts the SDK against the stand-in, and signs a guest in when asked. */
    private void start(boolean login) throws Exception {
        // The server is created on the first start of the class, with two app settings that
        // appOptionsComeFromTheInfoServer reads back; every later test reuses it.
        if (server == null) {
            server = PlatformServer.start();
            server.appSettings.put("gameServerAddr", "game.example.test");
            server.appSettings.put("svcStatus", "review");
        }
        // Each test gets a new activity, and the override query loaded into it points the SDK at
        // the server.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigOverrides.loadFromQuery(activity, server.overrideQuery(), "test");
        // a fresh run: the SDK starts again and reads this server's settings
        SdkCore.setInitialized(false);
        // Cleared together with the initialized flag so the previous test's value does not carry
        // into this start.
        app.core.SessionManager.instance.elneria = null;
        // SessionManager.start answers through a callback, so the worker blocks on a ContentLock
        // until the callback stores the result and unlocks it; the result then comes back as a
        // plain return value of run.
        Result<?> started = run(() -> {
            ContentLock<Result<?>> lock = new ContentLock<>();
            SessionManager.start(activity, result -> {
                lock.setContent(result);
                lock.unlock();
            });
            lock.await(-1L);
            return lock.content;
        });
        // The Result's text is passed as the assertion message so it shows up in a failure report.
        assertTrue(started.toString(), started.isSuccess());
        if (login) {
            // Guest login without UI; the player id is read afterwards so that tests can match
            // rankings, players and messages against me.
            assertTrue(run(() -> AuthImpl.loginWithoutUI(activity, PlayerProfile.IdpType.Guest.code, null, false)).isSuccess());
            me = app.core.SessionManager.instance.getPlayerId();
        }
    }

    /** Runs the call on a worker thread, as the host does, while the main looper runs. */
    private Result<?> run(java.util.concurrent.Callable<Result<?>> call) throws Exception {
        // The call runs on the pool while this thread, which owns the main looper, idles it every
        // 5 ms, so any work the call posts to the main thread can run.
        Future<Result<?>> future = pool.submit(call);
        long deadline = System.currentTimeMillis() + 30000L;
        while (!future.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The loop only stops at the 30 second deadline and does not fail there; get then waits
        // one more second and throws TimeoutException if the call is still running, which fails
        // the test.
        return future.get(1, TimeUnit.SECONDS);
    }

    private Result<?> request(String uri, Object... keysAndValues) throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        // Arguments alternate key and value, so i steps by two: ("key", "svcStatus") gives
        // {key=svcStatus}. An odd count throws ArrayIndexOutOfBoundsException, and a non-String
        // key throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // The prefix is added here so tests name only the class and method, such as
        // "AppOption.isInReview".
        return run(() -> Bridge.requestWithUrl(activity, "Zinny://" + uri, params));
    }

    private Map<String, Object> content(Result<?> result) {
        // Fails, with the Result text as the message, unless the call succeeded, so callers can
        // read the content map directly.
        assertTrue(result.toString(), result.isSuccess());
        return (Map<String, Object>) result.getContent();
    }

    private Object get(Object map, String... keys) {
        for (String key : keys) {
            // Walks the path one key per level. At each level the value may be a plain map or a
            // MessageBase, whose data map is read instead. A missing key gives null, and the next
            // step then throws NullPointerException. Example: get(mine, "rankingInfo", "rank")
            // reads mine's rankingInfo and then its rank.
            map = (map instanceof MessageBase ? ((MessageBase) map).data : (Map<String, Object>) map).get(key);
        }
        return map;
    }

    @Test
    public void appOptionsComeFromTheInfoServer() throws Exception {
        start(false);

        // The game server address and the svcStatus value come back exactly as start put them on
        // the server; isInReview answers true while svcStatus is review, and isWhitelist answers
        // false.
        assertEquals(true, content(request("AppOption.isInReview")).get("result"));
        assertEquals("game.example.test", content(request("AppOption.getGameServerAddress")).get("result"));
        assertEquals("review", content(request("AppOption.getValue", "key", "svcStatus")).get("result"));
        assertEquals(false, content(request("AppOption.isWhitelist")).get("result"));
    }

    @Test
    public void leaderboardGates() throws Exception {
        start(false);
        // Before any login, all three calls answer 3002.
        assertEquals(3002, request("Leaderboard.reportScore", "leaderboardId", "lb", "score", 10).getCode());
        assertEquals(3002, request("Leaderboard.loadRankings", "leaderboardId", "lb", "beginRank", 1, "endRank", 10).getCode());
        assertEquals(3002, request("LocalPlayer.getMemberKey").getCode());

        assertTrue(run(() -> AuthImpl.loginWithoutUI(activity, PlayerProfile.IdpType.Guest.code, null, false)).isSuccess());
        // After login the parameters are checked: an empty leaderboardId, or a beginRank of 5
        // above an endRank of 4, answers 4000.
        assertEquals(4000, request("Leaderboard.reportScore", "leaderboardId", "", "score", 10).getCode());
        assertEquals(4000, request("Leaderboard.loadRankings", "leaderboardId", "lb", "beginRank", 5, "endRank", 4).getCode());

        // put returns the previous list, which is kept to be put back. With supportedFeatures
        // empty, both a leaderboard call and a message call answer 5001.
        Object features = app.core.SessionManager.instance.settings.put("supportedFeatures", new JsonList());
        assertEquals(5001, request("Leaderboard.reportScore", "leaderboardId", "lb", "score", 10).getCode());
        assertEquals(5001, request("Message.loadUnreadMessageCount", "messageBoxId", "box").getCode());
        // Restores the feature list so later requests in the shared session are no longer refused.
        app.core.SessionManager.instance.settings.put("supportedFeatures", features);
    }

    @Test
    public void reportedScoresRankBestFirstAndSeasonsStayApart() throws Exception {
        start(true);
        // The server is given another player's score of 80 on lb, so the rankings below hold two
        // players and other comes first.
        server.answer("v3/leaderboard/score/report", new LinkedHashMap<>(Map.of("playerId", "other", "leaderboardId", "lb", "score", 80L)));
        // Reports of 50 and then 30 leave 50 as my ranked score, so a lower later score does not
        // replace a better one. The report with subkey s goes to a separate ranking.
        assertTrue(request("Leaderboard.reportScore", "leaderboardId", "lb", "score", 50).isSuccess());
        assertTrue(request("Leaderboard.reportScore", "leaderboardId", "lb", "score", 30).isSuccess());
        assertTrue(request("Leaderboard.reportScore", "leaderboardId", "lb", "subkey", "s", "score", 5).isSuccess());
        assertTrue(request("Leaderboard.saveRankingProperty", "key", "title", "value", "knight").isSuccess());

        // Rank 2 follows because 80 beats 50. The title saved through saveRankingProperty shows
        // under rankingProperties, and totalPlayerCount 2 counts other and me but not the subkey
        // entry.
        Map<String, Object> mine = content(request("Leaderboard.loadMyRanking", "leaderboardId", "lb"));
        assertEquals(2L, get(mine, "rankingInfo", "rank"));
        assertEquals(50L, get(mine, "rankingInfo", "score"));
        assertEquals("knight", get(mine, "rankingInfo", "rankingProperties", "title"));
        assertEquals(2, mine.get("totalPlayerCount"));

        // Rankings start at rank 1: other with 80, then me with 50.
        List<Object> ranks = (List) content(request("Leaderboard.loadRankings", "leaderboardId", "lb", "beginRank", 1, "endRank", 10)).get("rankingInfos");
        assertEquals(Arrays.asList("other", me), Arrays.asList(get(ranks.get(0), "playerId"), get(ranks.get(1), "playerId")));
        // The subkey ranking holds only the score of 5 reported with subkey s.
        ranks = (List) content(request("Leaderboard.loadRankings", "leaderboardId", "lb", "subkey", "s", "beginRank", 1, "endRank", 10)).get("rankingInfos");
        assertEquals(1, ranks.size());
        assertEquals(5L, get(ranks.get(0), "score"));

        // After newSeason, the finished season's two entries load with seasonSeq 1, and the
        // current ranking is empty with seasonSeq 2.
        server.data.newSeason("lb");
        Map<String, Object> last = content(request("Leaderboard.loadLastSeasonRankings", "leaderboardId", "lb", "beginRank", 1, "endRank", 10));
        assertEquals(2, ((List) last.get("rankingInfos")).size());
        assertEquals(1, last.get("seasonSeq"));
        Map<String, Object> now = content(request("Leaderboard.loadRankings", "leaderboardId", "lb", "beginRank", 1, "endRank", 10));
        assertTrue(((List) now.get("rankingInfos")).isEmpty());
        assertEquals(2, now.get("seasonSeq"));
        // accumulateScore adds up: two calls with 7 give 14 in the new season, read back through
        // FriendLeaderboard for my own id.
        assertTrue(request("Leaderboard.accumulateScore", "leaderboardId", "lb", "score", 7).isSuccess());
        assertTrue(request("Leaderboard.accumulateScore", "leaderboardId", "lb", "score", 7).isSuccess());
        Map<String, Object> players = content(request("FriendLeaderboard.loadPlayersRankings", "leaderboardId", "lb", "playerIds", Arrays.asList(me)));
        assertEquals(14L, get(((List) players.get("friendRankingInfos")).get(0), "score"));
    }

    @Test
    public void tiedAndZeroScoresKeepTheComparatorContract() {
        // Scores 0, 9, 4, 9, 0 at indices 0 to 4, with two ties and two zeros.
        List<RankingEntry> entries = new ArrayList<>();
        for (long score : new long[]{0, 9, 4, 9, 0}) {
            JsonObject data = new JsonObject();
            data.put("score", score);
            entries.add(new RankingEntry(data));
        }
        // The comparator built with false must give 0 for equal scores (9 with 9, 0 with 0); its
        // positive result for 0 against 4 sorts the zero after the four.
        ScoreComparator comparator = new ScoreComparator(false);
        assertEquals(0, comparator.compare(entries.get(1), entries.get(3)));
        assertEquals(0, comparator.compare(entries.get(0), entries.get(4)));
        assertTrue(comparator.compare(entries.get(0), entries.get(2)) > 0);

        // The expected ranks 1, 1, 3, 0, 0 match the scores taken best first as 9, 9, 4, 0, 0. The
        // two nines share rank 1, the 4 gets rank 3 because two entries come before it, and both
        // zeros get 0.
        GameUtils.assignRanks(entries, false);
        List<Integer> ranks = new ArrayList<>();
        for (RankingEntry entry : entries) {
            ranks.add(entry.getRank());
        }
        assertEquals(Arrays.asList(1, 1, 3, 0, 0), ranks);
    }

    @Test
    public void playersAndLocalPlayer() throws Exception {
        start(true);
        // The current player is the guest signed in by start(true).
        Map<String, Object> player = (Map) content(request("LocalPlayer.getCurrentPlayer")).get("player");
        assertEquals(me, player.get("playerId"));
        assertTrue(content(request("LocalPlayer.getMemberKey")).containsKey("memberKey"));

        // The property reaches the server: its player record holds nick Ann as soon as the call
        // returns.
        assertTrue(request("LocalPlayer.saveCustomProperty", "key", "nick", "value", "Ann").isSuccess());
        assertEquals("Ann", get(server.players.get(me), "customProperty", "nick"));
        // An empty id is sent along with mine, and the players map, keyed by player id, still
        // carries my property.
        Map<String, Object> players = content(request("Player.loadPlayers", "playerIds", Arrays.asList(me, "")));
        assertEquals("Ann", get(players, "players", me, "customProperty", "nick"));
        // The idp profile comes back as a MessageBase; its data holds the Guest idp code and the
        // same idp user id as the session's account.
        MessageBase profile = (MessageBase) content(request("IdpProfile.refreshLocalIdpProfile")).get("idpProfile");
        assertEquals("Guest", profile.data.get("idpCode"));
        assertEquals(app.core.SessionManager.instance.getIdpAccount().getIdpUserId(), profile.data.get("idpUserId"));
    }

    @Test
    public void logsNeedTheirKeys() throws Exception {
        start(true);
        // A complete item log body, accepted once.
        Map<String, Object> item = new LinkedHashMap<>(Map.of("itemId", "sword", "quantity", 1, "rCurrency", "gold", "cost", 10, "reason", "shop"));
        assertTrue(request("Log.writeItemLog", "logBody", item).isSuccess());
        // Without cost the same body answers 4000, and the server still holds only the first log,
        // so the refused log never reached it; element 1 of a stored log is its body.
        item.remove("cost");
        Result<?> missing = request("Log.writeItemLog", "logBody", item);

        assertEquals(4000, missing.getCode());
        assertEquals(1, server.data.logs.size());
        assertEquals("sword", get(server.data.logs.get(0)[1], "itemId"));
        // accumulateValue likewise refuses an empty category with 4000.
        assertTrue(request("Log.accumulateValue", "category", "c", "action", "a", "value", 3).isSuccess());
        assertEquals(4000, request("Log.accumulateValue", "category", "", "action", "a", "value", 3).getCode());
    }

    @Test
    public void messagesPageAndMarkAsRead() throws Exception {
        start(true);
        // Three messages, gift 1 to gift 3, are put in my box.
        for (int i = 1; i <= 3; i++) {
            server.data.sendMessage(me, "box", "admin", "gift " + i, "");
        }
        // A pageKey of Long.MAX_VALUE asks for the first page, which lists the newest message
        // first, so gift 3 leads; totalCount counts all three messages.
        Map<String, Object> first = content(request("Message.loadMessages", "messageBoxId", "box", "states", Arrays.asList("unread", "read"),
                "pageKey", Long.MAX_VALUE, "count", 2));
        List<Object> messages = (List) first.get("messages");
        assertEquals(2, messages.size());
        assertEquals("gift 3", get(messages.get(0), "message", "title"));
        assertEquals(3, first.get("totalCount"));
        // The first page's nextPageKey returns the one remaining message, and a nextPageKey of -1
        // marks that no page follows.
        Map<String, Object> second = content(request("Message.loadMessages", "messageBoxId", "box", "states", Arrays.asList("unread", "read"),
                "pageKey", first.get("nextPageKey"), "count", 2));
        assertEquals(1, ((List) second.get("messages")).size());
        assertEquals(-1L, second.get("nextPageKey"));

        // Messages are passed back as their data maps. Marking gift 3 read lowers the unread count
        // from 3 to 2, and deleting the still unread second message lowers it to 1.
        assertTrue(request("Message.markAsReadMessages", "messages", Arrays.asList(((MessageBase) messages.get(0)).data)).isSuccess());
        assertEquals(2, content(request("Message.loadUnreadMessageCount", "messageBoxId", "box")).get("count"));
        assertTrue(request("Message.deleteMessages", "messages", Arrays.asList(((MessageBase) messages.get(1)).data)).isSuccess());
        assertEquals(1, content(request("Message.loadUnreadMessageCount", "messageBoxId", "box")).get("count"));
    }

    @Test
    public void gameDataIsKeptAndSent() throws Exception {
        start(true);
        // The setters can be read back at once through the getters, and the level comes back as
        // the int 7.
        assertTrue(request("PlayerGameData.setLevel", "level", 7).isSuccess());
        assertTrue(request("PlayerGameData.setCohort1", "cohort", "spring").isSuccess());

        assertEquals(7, content(request("PlayerGameData.getLevel")).get("level"));
        assertEquals("spring", content(request("PlayerGameData.getCohort1")).get("cohort"));
        // The send timer's task is run directly rather than waited for; after it, the server's
        // player record holds the level as 7L under playerLv and the cohort under cohort1.
        PlayerLogManager.sendTimer.task.run();
        assertEquals(7L, get(server.players.get(me), "gameData", "playerLv"));
        assertEquals("spring", get(server.players.get(me), "gameData", "cohort1"));
    }

    @Test
    public void deviceAndApplicationUrisAnswer() throws Exception {
        start(false);
        // The device id answered is the one SystemInfo reports.
        assertEquals(SystemInfo.getDeviceId(), content(request("System.getDeviceId")).get("deviceId"));
        // Checking CAMERA reports it not granted, and the check does not ask for it: the activity
        // records no permission request.
        Map<String, Object> granted = content(request("Application.checkPermissions", "permissions", Arrays.asList("android.permission.CAMERA")));
        assertEquals(false, granted.get("granted"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Only checks that the pushOption parameter is accepted: any code but 4000 passes.
        assertNotEquals(4000, request("Push.getPushOption", "pushOption", "night").getCode());
    }
}
