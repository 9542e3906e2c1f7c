package app.kakao.logging;

import android.content.Context;

import app.bridge.Logger2;
import app.bridge.Result;
import app.client.OpenApiService;
import app.core.RepeatingTimer;
import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.util.json.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The player's game data (level, grade, cohorts) and summed log values, kept per player in the
 * preferences and sent to the Open API on login, on logout and by PlayerLogListener's timer.
 */
public final class PlayerLogManager {

    /** Open API paths; GameSdkHelper sets the v3 ones. */
    public static class Uris {
        public static String writeSummaryLogOpenAPIUri = "writeSummaryLog";
        public static String updatePlayerGameDataOpenAPIUri = "updateGameData";
    }

    /** One summed value: category, action, label and value. */
    public static class SummaryLog {
        public final Map<String, Object> data;

        /** Takes the log's fields; a given player id is added to them. */
        public SummaryLog(Map<String, Object> data, String playerId) {
            this.data = data != null ? data : new LinkedHashMap<String, Object>();
            if (playerId != null) {
                this.data.put("playerId", playerId);
            }
        }

        public boolean matches(String category, String action, String label) {
            return same(category, data.get("category")) && same(action, data.get("action")) && same(label, data.get("label"));
        }

        public String toJSONString() {
            return new JsonObject(data).toJSONString();
        }

        private static boolean same(String value, Object other) {
            return value == null ? other == null : value.equals(other);
        }
    }

    public static final Object lock = new Object();
    public static Context context = SessionManager.instance.context;
    /** Values not sent yet. */
    public static final Map<String, Object> playerGameDataMap = new LinkedHashMap<>();
    /** The player's current values. */
    public static final Map<String, Object> cachedPlayerGameDataMap = new LinkedHashMap<>();
    public static final List<SummaryLog> summaryLogs = new ArrayList<>();
    public static RepeatingTimer sendTimer;

    private PlayerLogManager() {
    }

    public static Object get(String key) {
        synchronized (lock) {
            return cachedPlayerGameDataMap.get(key);
        }
    }

    /** Sets one value and keeps it until it is sent. */
    public static void set(String key, Object value) {
        synchronized (lock) {
            attach();
            cachedPlayerGameDataMap.put(key, value);
            // PlayerDataUpdateTask sends and clears this map under its own monitor.
            synchronized (playerGameDataMap) {
                playerGameDataMap.put(key, value);
                String playerId = SessionManager.instance.getPlayerId();
                if (playerId != null) {
                    SdkUtil.savePlayerGameData(playerId, playerGameDataMap);
                }
            }
        }
    }

    public static void setProperty(String key, String value) {
        set(key, value);
    }

    /** Adds value to the summary log of category, action and label. */
    public static void accumulate(String category, String action, String label, long value) {
        synchronized (lock) {
            attach();
            SummaryLog log = null;
            for (SummaryLog summaryLog : summaryLogs) {
                if (summaryLog.matches(category, action, label)) {
                    log = summaryLog;
                }
            }
            if (log == null) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("category", category);
                data.put("action", action);
                data.put("label", label);
                data.put("value", 0L);
                log = new SummaryLog(data, null);
                summaryLogs.add(log);
            }
            log.data.put("value", ((Number) log.data.get("value")).longValue() + value);
            String playerId = SessionManager.instance.getPlayerId();
            if (playerId != null) {
                SdkUtil.saveSummaryLogs(playerId, summaryLogs);
            }
        }
    }

    public static void sendPlayerGameData(String playerId) {
        attach();
        new PlayerDataUpdateTask(playerId).run();
    }

    /** Sends the summed values; on success they start again from zero. */
    public static void sendSummaryLogs(String playerId) {
        synchronized (lock) {
            attach();
            if (summaryLogs.isEmpty()) {
                return;
            }
            List<Object> logs = new ArrayList<>();
            for (SummaryLog summaryLog : summaryLogs) {
                logs.add(summaryLog.data);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("playerId", playerId);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("playerId", playerId);
            body.put("logs", logs);
            Result<String> result = OpenApiService.postOpenApi(Uris.writeSummaryLogOpenAPIUri, headers, body);
            Logger2.debug("PlayerLogManager", "send summary logs result : " + result);
            if (result.isSuccess()) {
                summaryLogs.clear();
                SdkUtil.removePrefKey(context, "LoggerBucket.Summary", playerId);
            }
        }
    }

    private static void attach() {
        if (context == null) {
            context = SessionManager.instance.context;
        }
    }
}
