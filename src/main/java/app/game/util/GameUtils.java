package app.game.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import c.b.b.b.e.j;
import c.b.b.b.l.A;
import c.b.b.b.l.g_2;
import c.b.b.b.l.k;
import c.b.b.b.l.p;
import c.b.b.b.l.t;
import app.bridge.AppUpdateTask;
import app.bridge.Result;
import app.bridge.GameSdkHelper;
import app.bridge.CouponCallback;
import app.bridge.Logger2;
import app.bridge.LocalPlayer;
import app.bridge.Player;
import app.bridge.PlayerProfile;
import app.bridge.RankingEntry;
import app.bridge.RankingList;
import app.bridge.ResultCallback;
import app.bridge.Score;
import app.bridge.ScoreComparator;
import app.bridge.SortOrder;
import app.bridge.UpdateDialogBuilder;
import app.core.NoticeType;
import app.core.SessionManager;
import app.coupon.CouponDialogRunnable;
import app.elneria.ElneriaConfig;
import app.elneria.SdkUtil;
import app.leaderboard.LeaderboardApi;
import app.kakao.logging.LogRequest;
import app.text.StringHelpers;
import app.util.Stopwatch;
import app.util.json.JsonObject;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.internal.firebase_perf.zzc;
import com.google.firebase.FirebaseApp;
import com.kakaogame.idp.GoogleGameAuth;

import java.io.File;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Static helpers shared by the SDK: leaderboard loading and ranking, popups, device checks, Parcel
 * field writing and Bundle comparison.
 */
public class GameUtils {

    /**
     * null means not yet computed. Once set, the value is kept for the life of the process.
     */
    public static Boolean hasCnGoogle;
    public static Boolean isWatch;
    public static Boolean cachedFlag;
    /**
     * Guarded by the lock in isInstantApp2 and only changed there.
     */
    public static Context appContext;
    public static Boolean isInstantAppCache;

    public static void assignRanks(List<RankingEntry> rankingInfos, boolean isAscending) {
        Collections.sort(rankingInfos, new ScoreComparator(isAscending));

        // Ranks are assigned in sorted order, and only neighbours are compared for ties, so the
        // sort must come first. A tie reuses the previous rank, but rank still advances, so scores
        // 100, 90, 90, 80 get 1, 2, 2, 4.
        int rank = 1;
        Score before = null;
        for (Score rankingInfo : rankingInfos) {
            // zero score entries get rank 0 and are not counted
            if (rankingInfo.getScore() == 0L) {
                rankingInfo.setRank(0);
                // before is not updated here, so the next non-zero score is compared with the last
                // non-zero one, and zero entries never use up a rank.
                continue;
            }

            // calulate duplicated rank
            if (before == null) {
                rankingInfo.setRank(rank);

            } else if (before.getScore() == rankingInfo.getScore()) {
                rankingInfo.setRank(before.getRank());

            } else {
                rankingInfo.setRank(rank);
            }

            rank++;
            before = rankingInfo;
        }
    }

    public static Result loadFriendRankings(String leaderboardId, int scope) {
        StringHelpers.logWithPrefix("loadFriendRankings: ", leaderboardId, "KGFriendLeaderboard");

        if (!GameSdkHelper.isSupportedFeature(NoticeType.leaderboard)) {
            return Result.error(5001);
        }

        if (TextUtils.isEmpty(leaderboardId)) {
            return Result.error(4000, "leaderboardId is null: " + leaderboardId);
        }

        Stopwatch stopwatch = new Stopwatch("KGFriendLeaderboard.loadFriendRankings");

        // Every return inside the try sets apiResult first, so the finally block logs the outcome
        // and elapsed time. The early returns above the stopwatch are neither timed nor logged.
        Result apiResult = null;
        try {
            if (!SessionManager.instance.isLoggedIn()) {
                apiResult = Result.error(3002);
                return apiResult;
            }

            Player localPlayer = LocalPlayer.current();
            if (localPlayer == null) {
                apiResult = Result.error(4002, "local player is null");
                return apiResult;
            }

            Result<List<Player>> friendResult = Player.loadFriendPlayers();
            if (!friendResult.isSuccess()) {
                apiResult = new Result<>(friendResult);
                return apiResult;
            }

            // LinkedHashMap drops duplicate ids and keeps friend order for the id list sent to the
            // server.
            Map<String, Player> playerMap = new LinkedHashMap<>();
            for (Player player : friendResult.getData()) {
                playerMap.put(player.getPlayerId(), player);
            }

            // add local player to friend list
            playerMap.put(localPlayer.getPlayerId(), localPlayer);

            Result<JsonObject> rankingResult = LeaderboardApi.loadRankingsForPlayers(leaderboardId, scope,
                                                                                    new ArrayList<>(playerMap.keySet()));
            if (!rankingResult.isSuccess()) {
                apiResult = new Result<>(rankingResult);
                return apiResult;
            }

            JsonObject jsonObject = rankingResult.getData();
            if (jsonObject == null) {
                apiResult = Result.error(2003, "content is null");
                return apiResult;
            }

            RankingList rankingList = new RankingList(jsonObject, playerMap);

            assignRanks(rankingList.rankingInfos,
                        rankingList.getSortingType() == SortOrder.ASCENDING);

            apiResult = Result.success(rankingList);
            return apiResult;

        } catch (Exception e) {
            Logger2.error("KGFriendLeaderboard", e.toString(), e);

            apiResult = Result.error(4001, e.toString());
            return apiResult;

        } finally {
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, apiResult, stopwatch.elapsedMillis());
        }
    }

    public static Result loadPlayersRankings(List playerIds, String leaderboardId, int scope) {
        Logger2.debug("KGFriendLeaderboard", "loadPlayersRankings: " + playerIds + ", leaderboardId: " + leaderboardId);

        if (!GameSdkHelper.isSupportedFeature(NoticeType.leaderboard)) {
            return Result.error(5001);
        }

        if (TextUtils.isEmpty(leaderboardId)) {
            return Result.error(4000, "leaderboardId is null: " + leaderboardId);
        }

        if (playerIds == null) {
            return Result.error(4000, "playerId list is null.");
        }

        // remove null or empty playerId
        final List<String> newPlayerIds = new ArrayList<>();
        for (final String playerId : ((List<String>) playerIds)) {
            if (!TextUtils.isEmpty(playerId)) {
                newPlayerIds.add(playerId);
            }
        }

        // When every id is null or empty, an empty list is returned as success before any login
        // check, timing or API-call log.
        if (newPlayerIds.size() == 0) {
            return Result.success(new RankingList());
        }

        Stopwatch stopwatch = new Stopwatch("KGFriendLeaderboard.loadPlayersRankings");

        Result apiResult = null;
        try {
            if (!SessionManager.instance.isLoggedIn()) {
                apiResult = Result.error(3002);
                return apiResult;
            }

            // The local player is only checked for presence here. The rankings are requested for
            // the filtered ids alone.
            Player localPlayer = LocalPlayer.current();
            if (localPlayer == null) {
                apiResult = Result.error(4002, "local player is null");
                return apiResult;
            }

            Result<Map<String, Player>> playerResult = Player.loadPlayers(newPlayerIds);
            if (!playerResult.isSuccess()) {
                apiResult = new Result<>(playerResult);
                return apiResult;
            }

            Map<String, Player> playerMap = playerResult.getData();

            // Ids are sent as filtered, so duplicates in the input are kept.
            Result<JsonObject> rankingResult = LeaderboardApi.loadRankingsForPlayers(leaderboardId, scope,
                                                                                    newPlayerIds);
            if (!rankingResult.isSuccess()) {
                apiResult = new Result<>(rankingResult);
                return apiResult;
            }

            JsonObject jsonObject = rankingResult.getData();
            if (jsonObject == null) {
                apiResult = Result.error(2003, "content is null");
                return apiResult;
            }

            RankingList rankingList = new RankingList(jsonObject, playerMap);

            assignRanks(rankingList.rankingInfos,
                        rankingList.getSortingType() == SortOrder.ASCENDING);

            apiResult = Result.success(rankingList);
            return apiResult;

        } catch (Exception e) {
            Logger2.error("KGFriendLeaderboard", e.toString(), e);

            apiResult = Result.error(4001, e.toString());
            return apiResult;

        } finally {
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, apiResult, stopwatch.elapsedMillis());
        }
    }

    public static void showCouponPopup(final Activity activity, final ResultCallback<Void> callback) {
        Logger2.info("KGCoupon", "[showCouponPopup]");

        LogRequest logRequest = new LogRequest("KGCoupon", "showCouponPopup");

        if (activity == null) {
            // Failures reach the callback only when one is given; otherwise they are silent.
            if (callback != null) {
                Result<Void> sendResult = Result.error(4000, "activity is null");

                Logger2.info("KGCoupon", "[showCouponPopup] : callback: " + sendResult);
                GameSdkHelper.postResultAndLog(sendResult, callback, logRequest);
            }

            return;
        }

        if (!GameSdkHelper.isSupportedFeature(NoticeType.coupon)) {
            if (callback != null) {
                Result<Void> sendResult = Result.error(5001);

                Logger2.info("KGCoupon", "[showCouponPopup] : callback: " + sendResult);
                GameSdkHelper.postResultAndLog(sendResult, callback, logRequest);
            }

            return;
        }

        Stopwatch stopwatch = new Stopwatch("KGCoupon.showCouponPopup");
        CouponCallback couponCallback = new CouponCallback(callback, logRequest, stopwatch);

        // The dialog is posted to the UI thread, and its result arrives later through
        // couponCallback.
        activity.runOnUiThread(new CouponDialogRunnable(activity, couponCallback));
    }

    public static void showUpdateRecommendedPopup(
            final Activity activity,
            final UpdateDialogBuilder updateDialogOptions,
            final ResultCallback<Boolean> callback) {

        LogRequest logRequest = new LogRequest("KGAppOption", "showUpdateRecommendedPopup");

        if (activity == null) {
            // The failure is reported and logged only when a callback is given.
            if (callback != null) {
                Result<Boolean> sendResult = Result.error(4000, "activity is null");
                GameSdkHelper.postResult(sendResult, callback);
                logRequest.reportResult(sendResult);
            }

            return;
        }

        // Runs off the caller's thread; the result comes later through callback.
        SdkUtil.executeAsync(new AppUpdateTask(activity, updateDialogOptions, callback, logRequest));
    }

    public static UpdateDialogBuilder createAppUpdateOptions() {
        LinkedHashMap<String, Object> defaultTitleMessage = new LinkedHashMap<>();
        defaultTitleMessage.put("titleMessage", SessionManager.getResourceString("zinny_sdk_app_update_recommended"));
        defaultTitleMessage.put("updateButton", SessionManager.getResourceString("zinny_sdk_app_update_button_now"));
        defaultTitleMessage.put("laterButton", SessionManager.getResourceString("zinny_sdk_app_update_button_later"));

        return new UpdateDialogBuilder(defaultTitleMessage);
    }

    public static boolean hasGoogleAccount() {
        // The && stops the local player from being read unless logged in. If it is missing after
        // login, the dereference throws.
        return SessionManager.instance.isLoggedIn()
                && LocalPlayer.current().getIdpProfile().getIdpType() == PlayerProfile.IdpType.Google;
    }

    public static boolean isGoogleGamesConnected() {
        boolean result = false;

        // Any exception, including one from hasGoogleAccount, yields false.
        try {
            if (GoogleGameAuth.isConnected()) {
                result = true;
            } else if (hasGoogleAccount()) {
                result = true;
            } else {
                result = false;
            }

        } catch (Exception e) {
            Logger2.error("KGGoogleGames", e.toString(), e);
            result = false;
        }

        return result;
    }

    public static boolean isReviewStatus() {
        // Compared without regard to case. A missing key reads as "" and so gives false.
        return "review".equalsIgnoreCase(getStringOrEmpty("svcStatus"));
    }

    public static String getStringOrEmpty(String name) {
        return ElneriaConfig.getString(name, "");
    }

    public static <T> boolean contains(T[] array, T target) {
        int i = 0;
        // A null array is treated as empty and gives false.
        int length = (array != null) ? array.length : 0;

        for (i = 0; i < length; i++) {
            if (c.b.b.b.e.d.b_2.b(array[i], target)) {
                break;
            }
        }

        // i reaches length only when no element matched.
        if (i >= length) {
            i = -1;
        }

        return (i >= 0);
    }

    public static boolean isFirebaseNotificationMessage(Intent messageIntent) {
        if (messageIntent == null) {
            return false;
        }

        // Direct-boot deliveries are never treated as notification messages, whatever their
        // extras.
        if ("com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(messageIntent.getAction())) {
            return false;
        }

        String messageType = messageIntent.getStringExtra("google.c.a.e");
        // Only the exact string "1" counts; a missing extra gives false.
        if ("1".equals(messageType)) {
            return true;
        }

        return false;
    }

    public static void logNotificationEvent(String eventName, Intent intent) {
        // intent must not be null. The id and name are copied whenever present, even when empty;
        // label and channel only when non-empty.
        Bundle analyticsData = new Bundle();

        String mid = intent.getStringExtra("google.c.a.c_id");
        if (mid != null) {
            analyticsData.putString("_nmid", mid);
        }

        String mname = intent.getStringExtra("google.c.a.c_l");
        if (mname != null) {
            analyticsData.putString("_nmn", mname);
        }

        String label = intent.getStringExtra("google.c.a.m_l");
        if (!TextUtils.isEmpty(label)) {
            analyticsData.putString("label", label);
        }

        String messageChannel = intent.getStringExtra("google.c.a.m_c");
        if (!TextUtils.isEmpty(messageChannel)) {
            analyticsData.putString("message_channel", messageChannel);
        }

        String topic = intent.getStringExtra("from");
        // Only senders of the form "/topics/..." are reported as a topic.
        if ((topic != null) && topic.startsWith("/topics/")) {
        } else {
            topic = null;
        }

        if (topic != null) {
            analyticsData.putString("_nt", topic);
        }

        if (intent.hasExtra("google.c.a.ts")) {
            try {
                // Times are parsed as int. A value that does not parse, or is out of int range, is
                // skipped rather than failing the event.
                int messageTime = Integer.parseInt(intent.getStringExtra("google.c.a.ts"));
                analyticsData.putInt("_nmt", messageTime);
            } catch (NumberFormatException e) {
                // malformed timestamp: left out of the event
            }
        }

        if (intent.hasExtra("google.c.a.udt")) {
            try {
                int messageDeliveredTime = Integer.parseInt(intent.getStringExtra("google.c.a.udt"));
                analyticsData.putInt("_ndt", messageDeliveredTime);
            } catch (NumberFormatException e) {
                // malformed delivery time: left out of the event
            }
        }

        if (Log.isLoggable("FirebaseMessaging", 3)) {
            String params = String.valueOf(analyticsData);
            int capacity = StringHelpers.lengthPlus((Object) eventName, 22);
            int length = params.length() + capacity;
            new StringBuilder(length)
                    .append("Sending event=")
                    .append(eventName)
                    .append(" params=")
                    .append(params)
                    .toString();
        }
        c.b.c.a.a.a_2 analyticsConnector = FirebaseApp.getInstance().a(c.b.c.a.a.a_2.class);
        // With no analytics connector registered, the event is dropped.
        if (analyticsConnector != null) {
            ((c.b.c.a.a.b_2) analyticsConnector).a("fcm", eventName, analyticsData);
        }
    }

    public static boolean isInstantApp2(Context context) {
        synchronized (c.b.b.b.e.i.a_2.class) {
            boolean retval;
            Context applicationContext = context.getApplicationContext();
            // The cache is tied to the application context object. A different one clears and
            // recomputes it, and the class lock keeps concurrent callers from interleaving.
            if (appContext == null || isInstantAppCache == null || appContext != applicationContext) {
                isInstantAppCache = null;
                // PackageManager.isInstantApp exists only from API 26. Older releases are probed
                // by loading the instant-apps runtime class.
                if (isAtLeastO()) {
                    isInstantAppCache = applicationContext.getPackageManager().isInstantApp();
                } else {
                    try {
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        isInstantAppCache = true;
                    } catch (ClassNotFoundException e) {
                        isInstantAppCache = false;
                    }
                }
                appContext = applicationContext;
            }
            retval = isInstantAppCache.booleanValue();
            return retval;
        }
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= 24;
    }

    @TargetApi(26)
    public static boolean isWearableDevice(Context context) {
        // True only for watches below API 24, or cn.google watches on API 24–25. For example, an
        // API 23 watch gives true, an API 25 cn.google watch gives true, and any API 26 watch
        // gives false.
        if (isWatchDevice(context)) {
            if (!isAtLeastN()) {
                return true;
            }
            if (hasCnGoogleFeature(context) && !isAtLeastO()) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(20)
    public static boolean isWatchDevice(Context context) {
        // Computed once per process from the first context given and never refreshed. Below API 20
        // the answer is false without querying PackageManager.
        if (isWatch == null) {
            isWatch = (Build.VERSION.SDK_INT >= 20) && context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
        }
        return isWatch;
    }

    @TargetApi(21)
    public static boolean hasCnGoogleFeature(Context context) {
        // Cached like isWatch. Below API 21 the feature is never queried.
        if (hasCnGoogle == null) {
            hasCnGoogle = isAtLeastL() && context.getPackageManager().hasSystemFeature("cn.google");
        }
        return hasCnGoogle;
    }

    public static boolean isAtLeastL() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static String encodeBase64UrlSafe(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP: '-' and '_' replace '+' and '/', and no
        // line breaks are added.
        return Base64.encodeToString(bytes, 10);
    }

    public static String encodeBase64(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Flag 0 is Base64.DEFAULT, which breaks lines every 76 characters and ends with a
        // newline.
        return Base64.encodeToString(bytes, 0);
    }

    @Deprecated
    public static void makePrefsReadable(Context context, SharedPreferences.Editor editor, String name) {
        File prefs = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File parent = prefs.getParentFile();
        if (parent != null) {
            parent.setExecutable(true, false);
        }
        prefs.setExecutable(true, false);
        editor.commit();
        new File(prefs, String.valueOf(name).concat(".xml")).setReadable(true, false);
    }

    public static boolean isGooglePlayServicesValid(Context context, int uid) {
        if (!c.b.b.b.e.i.c_2.a(context).a(uid, "com.google.android.gms")) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // The package info carries signatures for the check that follows. A missing package
            // gives false.
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return j.a(context).a(packageInfo);
    }

    public static <T> Set<T> createSet(int size, boolean willRemove) {
        float loadFactor = willRemove ? 0.75f : 1.0f;

        // Small sizes use ArraySet, with a lower cut-off when removals are expected. Larger sets
        // use HashSet at load factor 0.75 for removals or 1.0 otherwise; size 200 with willRemove
        // gives a HashSet, without it an ArraySet.
        if (size <= (willRemove ? 128 : 256)) {
            return new androidx.collection.ArraySet<>(size);
        }

        return new HashSet<T>(size, loadFactor);
    }

    public static Map createMap(int size) {
        if (size <= 256) {
            return new androidx.collection.ArrayMap<>(size);
        }
        // With load factor 1.0 the table is sized for at least size entries, so filling it to size
        // does not resize. HashMap(300, 1.0F) gets capacity 512.
        return new HashMap<>(size, 1.0F);
    }

    @Deprecated
    public static <T> Set<T> newSetOf(T e1, T e2, T e3) {
        // Equal arguments collapse, so the set can hold fewer than three items. The returned view
        // rejects changes.
        Set<T> set = GameUtils.createSet(3, false);

        set.add(e1);
        set.add(e2);
        set.add(e3);

        return Collections.unmodifiableSet(set);
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void appendJsonMap(StringBuilder builder, HashMap<String, String> map) {
        builder.append("{");
        boolean first = true;
        for (String key : map.keySet()) {
            if (!first) {
                builder.append(",");
            } else {
                first = false;
            }
            // Keys and values are written verbatim between quotes, so they must not contain quotes
            // or backslashes. A null value is written as JSON null, and key order follows HashMap
            // iteration, e.g. {"a":"1","b":null}.
            String value = map.get(key);
            builder.append("\"");
            builder.append(key);
            builder.append("\":");
            if (value == null) {
                builder.append("null");
                continue;
            }
            builder.append("\"");
            builder.append(value);
            builder.append("\"");
        }
        builder.append("}");
    }

    /**
     * Joins with bare commas and no spaces. An empty array appends nothing; a null item throws.
     */
    public static <T> void appendJoined(StringBuilder builder, T[] items) {
        int length = items.length;
        for (int index = 0; index < length; index++) {
            if (index != 0) {
                builder.append(",");
            }
            builder.append(items[index].toString());
        }
    }

    public static Long getContentLength(org.apache.http.HttpMessage message) {
        org.apache.http.message.AbstractHttpMessage headers = (org.apache.http.message.AbstractHttpMessage) message;
        // A missing header or a non-numeric value both yield null.
        try {
            org.apache.http.Header header = headers.getFirstHeader("content-length");
            if (header != null) {
                return Long.parseLong(((org.apache.http.message.BasicHeader) header).getValue());
            }
        } catch (NumberFormatException e) {
            // malformed header: length is treated as unknown
        }
        return null;
    }

    public static String getContentType(org.apache.http.HttpResponse message) {
        org.apache.http.Header header = ((org.apache.http.message.AbstractHttpMessage) message).getFirstHeader("content-type");
        if (header != null) {
            String value = ((org.apache.http.message.BasicHeader) header).getValue();
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public static Writer writerFor(Appendable appendable) {
        // Writers are returned as they are; any other Appendable goes through the c.b.d.b.A
        // wrapper.
        return appendable instanceof Writer ? (Writer) appendable : new c.b.d.b.A(appendable);
    }

    public static <TResult> g_2<TResult> forResult(TResult result) {
        A<TResult> taskImpl = new A<>();
        taskImpl.a(result);
        return taskImpl;
    }

    public static <TResult> g_2<TResult> forException(Exception exception) {
        A<TResult> taskImpl = new A<>();
        taskImpl.a(exception);
        return taskImpl;
    }

    public static void addCompleteListener(g_2<?> task, k listener) {
        task.a(c.b.b.b.l.i_2.a, listener);
        A taskImpl = (A) task;
        taskImpl.b.a(new t(c.b.b.b.l.i_2.a, listener));
        taskImpl.f();
        taskImpl.b.a(new p(c.b.b.b.l.i_2.a, listener));
        taskImpl.f();
    }

    /**
     * Checked in order: d() returns b(); otherwise the cancel flag throws CancellationException;
     * otherwise a() is wrapped in ExecutionException.
     */
    public static <TResult> TResult getTaskResult(g_2<TResult> task) throws ExecutionException {
        if (task.d()) {
            return task.b();
        }
        if (((A) task).d) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.a());
    }

    public static <TResult> TResult awaitTask(g_2<TResult> task) throws InterruptedException, ExecutionException {
        c.b.b.b.e.d.b_2.c("Must not be called on the main application thread");
        c.b.b.b.e.d.b_2.a(task, "Task must not be null");
        if (task.c()) {
            return getTaskResult(task);
        }
        c.b.b.b.l.j syncWaiter = new c.b.b.b.l.j(null);
        addCompleteListener(task, syncWaiter);
        syncWaiter.a.await();
        return getTaskResult(task);
    }

    public static <TResult> TResult awaitTaskWithTimeout(g_2<TResult> task, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        c.b.b.b.e.d.b_2.c("Must not be called on the main application thread");
        c.b.b.b.e.d.b_2.a(task, "Task must not be null");
        c.b.b.b.e.d.b_2.a(timeUnit, "TimeUnit must not be null");
        if (task.c()) {
            return getTaskResult(task);
        }
        c.b.b.b.l.j syncWaiter = new c.b.b.b.l.j(null);
        addCompleteListener(task, syncWaiter);
        // A false return from the timed wait ends in TimeoutException.
        if (syncWaiter.a.await(timeout, timeUnit)) {
            return getTaskResult(task);
        }
        throw new TimeoutException("Timed out waiting for Task");
    }

    public static void dispatchResult(ResultCallback callback, Result result) {
        // A null callback drops the result.
        if (callback != null) {
            callback.deliver(result);
        }
    }

    /**
     * The returned position must be handed to finishBlock after the object's fields are written,
     * so the outer size can be patched in.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return beginHeader(parcel, 20293);
    }

    /**
     * Always writes the extended form (0xffff marker plus a size int) because the payload length
     * is not known yet. The returned position must be passed to finishBlock once the payload is
     * written.
     */
    public static int beginHeader(Parcel parcel, int id) {
        // The size word packs into one int when the size is below 65535: id in the low 16 bits,
        // size in the high 16, so id 2 with size 4 becomes 0x00040002. Larger sizes set the high
        // half to 0xffff and write the real size as a second int. The id must fit in 16 bits or it
        // corrupts the size half.
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishBlock(Parcel parcel, int startPosition) {
        int endPosition = parcel.dataPosition();
        // startPosition is just past the zero placeholder that beginHeader wrote, so stepping back
        // 4 bytes lands on it. For example, if the header starts at 100, the id goes to 100, the
        // placeholder to 104 and start is 108; a 12-byte payload ends at 120, and 12 is written at
        // 104 before the position returns to 120.
        parcel.setDataPosition(startPosition - 4);
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }

    public static void writeTaggedInt(Parcel parcel, int id, int value) {
        if (value >= 65535) {
            parcel.writeInt(id | 0xffff0000);
            parcel.writeInt(value);
        } else {
            parcel.writeInt((value << 16) | id);
        }
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeTaggedInt(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeTaggedInt(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeNullableInteger(Parcel parcel, int id, Integer value, boolean printNull) {
        if (value == null) {
            if (printNull) {
                // A null value with printNull leaves a zero-size field, so the reader sees the id
                // but no data. Without printNull the field is absent altogether. The other
                // nullable writers follow the same rule.
                writeTaggedInt(parcel, id, 0);
            }
        } else {
            writeTaggedInt(parcel, id, 4);
            parcel.writeInt(value.intValue());
        }
    }

    public static void writeNullableLong(Parcel parcel, int id, Long value, boolean printNull) {
        if (value == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
        } else {
            writeTaggedInt(parcel, id, 8);
            parcel.writeLong(value.longValue());
        }
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeTaggedInt(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        writeTaggedInt(parcel, id, 4);
        parcel.writeFloat(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean printNull) {
        if (value == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishBlock(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value, boolean printNull) {
        if (value == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStrongBinder(value);
        finishBlock(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean printNull) {
        if (value == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishBlock(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean printNull) {
        if (value == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
        } else {
            int start = beginHeader(parcel, id);
            parcel.writeBundle(value);
            finishBlock(parcel, start);
        }
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean printNull) {
        if (value == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeByteArray(value);
        finishBlock(parcel, beginHeader);
    }

    public static void writeByteArrayArray(Parcel parcel, int id, byte[][] value, boolean printNull) {
        if (value == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        int length = value.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            parcel.writeByteArray(value[index]);
        }
        finishBlock(parcel, beginHeader);
    }

    public static void writeBooleanArray(Parcel parcel, int id, boolean[] value, boolean printNull) {
        if (value == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeBooleanArray(value);
        finishBlock(parcel, beginHeader);
    }

    public static void writeIntArray(Parcel parcel, int id, int[] value, boolean printNull) {
        if (value == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeIntArray(value);
        finishBlock(parcel, beginHeader);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] value, boolean printNull) {
        if (value == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeStringArray(value);
        finishBlock(parcel, beginHeader);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> list, boolean printNull) {
        if (list == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        parcel.writeStringList(list);
        finishBlock(parcel, beginHeader);
    }

    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int id, List<T> list, boolean printNull) {
        if (list == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        // Each element is a length followed by its bytes. A null element is a bare 0 with no
        // payload. Elements are written with flags 0.
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableWithSize(parcel, parcelable, 0);
            }
        }
        finishBlock(parcel, beginHeader);
    }

    public static <T extends Parcelable> void writeParcelableWithSize(Parcel parcel, T value, int flags) {
        // The 1 is only a placeholder, overwritten with the payload's byte length once
        // writeToParcel returns. The position is then restored to the end so later writes append.
        int headerPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        value.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(headerPosition);
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }

    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int id, T[] values, int flags, boolean printNull) {
        if (values == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        int length = values.length;
        parcel.writeInt(length);
        // Same element layout as the list form, but the caller's flags are passed to each element.
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = values[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableWithSize(parcel, parcelable, flags);
            }
        }
        finishBlock(parcel, beginHeader);
    }

    public static void writeParcel(Parcel parcel, int id, Parcel source, boolean printNull) {
        if (source == null) {
            if (printNull) {
                writeTaggedInt(parcel, id, 0);
            }
            return;
        }
        int beginHeader = beginHeader(parcel, id);
        // Copies the whole source parcel from offset 0, regardless of the source's current
        // position.
        parcel.appendFrom(source, 0, source.dataSize());
        finishBlock(parcel, beginHeader);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean bundlesEqual(Bundle a, Bundle b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // A size mismatch is checked first as a cheap exit before comparing key sets.
        if (a.size() != b.size()) {
            return false;
        }
        Set<String> keysA = a.keySet();
        Set<String> keysB = b.keySet();
        if (!keysA.equals(keysB)) {
            return false;
        }

        for (String key : keysA) {
            Object valueA = a.get(key);
            Object valueB = b.get(key);
            if (valueA == null) {
                if (valueB != null) {
                    return false;
                }
                continue;
            }
            // Nested bundles are compared recursively, because Bundle.equals compares identity,
            // not contents. Primitive arrays compare by content.
            if (valueA instanceof Bundle) {
                if (!(valueB instanceof Bundle) || !bundlesEqual((Bundle) valueA, (Bundle) valueB)) {
                    return false;
                }
            } else if (valueA instanceof byte[]) {
                if (!(valueB instanceof byte[]) || !Arrays.equals((byte[]) valueA, (byte[]) valueB)) {
                    return false;
                }
            } else if (valueA instanceof char[]) {
                if (!(valueB instanceof char[]) || !Arrays.equals((char[]) valueA, (char[]) valueB)) {
                    return false;
                }
            } else if (valueA instanceof short[]) {
                if (!(valueB instanceof short[]) || !Arrays.equals((short[]) valueA, (short[]) valueB)) {
                    return false;
                }
            } else if (valueA instanceof float[]) {
                if (!(valueB instanceof float[]) || !Arrays.equals((float[]) valueA, (float[]) valueB)) {
                    return false;
                }
            } else if (valueA instanceof int[]) {
                if (!(valueB instanceof int[]) || !Arrays.equals((int[]) valueA, (int[]) valueB)) {
                    return false;
                }
            } else if (valueA instanceof long[]) {
                if (!(valueB instanceof long[]) || !Arrays.equals((long[]) valueA, (long[]) valueB)) {
                    return false;
                }
            } else if (valueA instanceof double[]) {
                if (!(valueB instanceof double[]) || !Arrays.equals((double[]) valueA, (double[]) valueB)) {
                    return false;
                }
            } else if (valueA instanceof boolean[]) {
                if (!(valueB instanceof boolean[]) || !Arrays.equals((boolean[]) valueA, (boolean[]) valueB)) {
                    return false;
                }
            } else if (valueA instanceof CharSequence[]) {
                if (!(valueB instanceof CharSequence[]) || !Arrays.equals((CharSequence[]) valueA, (CharSequence[]) valueB)) {
                    return false;
                }
            } else if (valueA instanceof Object[]) {
                if (!(valueB instanceof Object[])) {
                    return false;
                }
                if (valueA instanceof Parcelable[] && valueB instanceof Parcelable[]) {
                    if (!deepEquals((Parcelable[]) valueA, (Parcelable[]) valueB)) {
                        return false;
                    }
                } else if (!Arrays.equals((Object[]) valueA, (Object[]) valueB)) {
                    return false;
                }
            } else if (valueA instanceof SparseArray) {
                if (!(valueB instanceof SparseArray)) {
                    return false;
                }
                SparseArray<Object> sparseA = (SparseArray<Object>) valueA;
                SparseArray<Object> sparseB = (SparseArray<Object>) valueB;
                if (!deepEquals(sparseA, sparseB)) {
                    return false;
                }
            } else {
                if (!valueA.equals(valueB)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean deepEquals(Parcelable[] a, Parcelable[] b) {
        if (a == b) {
            return true;
        }
        int length = a.length;
        if (b.length != length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            Parcelable valueA = a[i];
            Parcelable valueB = b[i];
            if (valueA == null) {
                if (valueB != null) {
                    return false;
                }
            } else if (valueA instanceof Bundle) {
                if (!(valueB instanceof Bundle) || !bundlesEqual((Bundle) valueA, (Bundle) valueB)) {
                    return false;
                }
            } else if (!valueA.equals(valueB)) {
                return false;
            }
        }
        return true;
    }

    private static boolean deepEquals(SparseArray<Object> a, SparseArray<Object> b) {
        if (a == b) {
            return true;
        }
        int size = a.size();
        if (b.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Keys are matched by position. A SparseArray keeps its keys sorted, so this requires
            // the same key set in the same order.
            if (a.keyAt(i) != b.keyAt(i)) {
                return false;
            }
            Object valueA = a.valueAt(i);
            Object valueB = b.valueAt(i);
            if (valueA == null) {
                if (valueB != null) {
                    return false;
                }
            } else if (valueA instanceof Bundle) {
                if (!(valueB instanceof Bundle) || !bundlesEqual((Bundle) valueA, (Bundle) valueB)) {
                    return false;
                }
            } else if (!valueA.equals(valueB)) {
                return false;
            }
        }
        return true;
    }

    public static int hashBundle(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        int size = bundle.size();
        if (size == 0) {
            return 0;
        }
        // Keys are sorted so the hash does not depend on the Bundle's iteration order; bundles
        // that bundlesEqual accepts therefore hash the same.
        String[] keys = bundle.keySet().toArray(new String[size]);
        Arrays.sort(keys);
        int hash = 1;
        for (String key : keys) {
            // The multiply happens even for a null value, so a null entry still shifts the hash.
            // One key whose value hashes to 5 gives 31 + 5 = 36. Null and empty bundles both give
            // 0.
            hash *= 31;
            Object value = bundle.get(key);
            if (value == null) {
                continue;
            }
            int valueHash;
            if (value instanceof Bundle) {
                valueHash = hashBundle((Bundle) value);
            } else if (value instanceof byte[]) {
                valueHash = Arrays.hashCode((byte[]) value);
            } else if (value instanceof char[]) {
                valueHash = Arrays.hashCode((char[]) value);
            } else if (value instanceof short[]) {
                valueHash = Arrays.hashCode((short[]) value);
            } else if (value instanceof float[]) {
                valueHash = Arrays.hashCode((float[]) value);
            } else if (value instanceof int[]) {
                valueHash = Arrays.hashCode((int[]) value);
            } else if (value instanceof long[]) {
                valueHash = Arrays.hashCode((long[]) value);
            } else if (value instanceof double[]) {
                valueHash = Arrays.hashCode((double[]) value);
            } else if (value instanceof boolean[]) {
                valueHash = Arrays.hashCode((boolean[]) value);
            } else if (value instanceof CharSequence[]) {
                valueHash = Arrays.hashCode((CharSequence[]) value);
            } else if (value instanceof Object[]) {
                valueHash = 1;
                for (Object item : (Object[]) value) {
                    valueHash *= 31;
                    if (item instanceof Bundle) {
                        valueHash += hashBundle((Bundle) item);
                    } else if (item != null) {
                        valueHash += item.hashCode();
                    }
                }
            } else if (value instanceof SparseArray) {
                SparseArray sparseArray = (SparseArray) value;
                int count = sparseArray.size();
                valueHash = 1;
                for (int index = 0; index < count; index++) {
                    // Each SparseArray key is folded in as well as its value, so equal values
                    // under different keys hash differently.
                    valueHash = (sparseArray.keyAt(index) + valueHash * 31) * 31;
                    Object item = sparseArray.valueAt(index);
                    if (item instanceof Bundle) {
                        valueHash += hashBundle((Bundle) item);
                    } else if (item != null) {
                        valueHash += item.hashCode();
                    }
                }
            } else {
                valueHash = value.hashCode();
            }
            hash += valueHash;
        }
        return hash;
    }

    public static boolean isValidDriveIdForAction(int actionType, DriveId driveId) {
        // Actions 4 and 7 require no DriveId; 1 and 8 require one. Every other action is invalid.
        switch (actionType) {
            case 4:
            case 7:
                return driveId == null;
            case 1:
            case 8:
                return driveId != null;
            default:
                return false;
        }
    }

    public static c.b.b.b.f.b.b_2<?> getSingleField(MetadataBundle metadataBundle) {
        Set fields = metadataBundle.Va();
        // An empty bundle or one with several fields throws.
        if (fields.size() == 1) {
            return (c.b.b.b.f.b.b_2) fields.iterator().next();
        }
        throw new IllegalArgumentException("bundle should have exactly 1 populated field");
    }

    public static void ensureReady(zzc target) {
        // zzd runs only when zzc() is null; zzf always runs afterwards.
        if (target.zzc() == null) {
            target.zzd();
        }
        target.zzf();
    }

    @Deprecated
    public static <T> List<T> wrapInList(T obj) {
        return Collections.singletonList(obj);
    }

    public static <T> T[] removeAll(T[] array, T... toRemove) {
        if (array == null) {
            return null;
        }
        if (toRemove == null || toRemove.length == 0) {
            // With nothing to remove, a copy is still returned, never the input array.
            return Arrays.copyOf(array, array.length);
        }
        // The result's component type comes from toRemove's array, not from array. It is sized for
        // the worst case and trimmed to the kept count, so [a, b, a] minus a gives [b].
        Object[] newArray = (Object[]) Array.newInstance(toRemove.getClass().getComponentType(), array.length);

        int index = 0;

        if (toRemove.length == 1) {
            for (T item : array) {
                if (!c.b.b.b.e.d.b_2.b(toRemove[0], item)) {
                    newArray[index++] = item;
                }
            }

        } else {
            for (Object item : array) {
                if (!GameUtils.contains(toRemove, item)) {
                    newArray[index++] = item;
                }
            }
        }

        if (newArray == null) {
            return null;
        }

        if (index != newArray.length) {
            return (T[]) Arrays.copyOf(newArray, index);
        }

        return (T[]) newArray;
    }
}
