package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Map;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.Result;
import app.core.SessionManager;
import app.server.ServerInfo;

/**
 * The developer's configuration override store: values kept in preferences that replace those of
 * assets/kakao_game_sdk_configuration.xml. A deep link with slc (the new entries as a query
 * string) and t fills it, one with rlc empties it.
 */
public class ConfigOverrides {
    public static final String PREF_NAME = "KGConfigOverrides";

    public static String getServerTypeOverride(Context context) {
        return getOverride(context, "serverType");
    }

    public static String getMarketOverride(Context context) {
        return getOverride(context, "market");
    }

    public static String getDebugLevelOverride(Context context) {
        return getOverride(context, "debugLevel");
    }

    public static String getOverride(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Stores the entries of slc, such as "serverType=qa&elneriaUrl=http://127.0.0.1:8080", and makes
     * the configuration loaded with them the session's one, with its endpoints taken from the
     * stored elneriaUrl, sessionUrl and openApiUrl where given. False when slc holds no entry or
     * the configuration does not load.
     */
    public static boolean loadFromQuery(Activity activity, String slc, String token) {
        Logger2.info("ConfigLoader", "loadFromQuery: " + slc);
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        boolean stored = false;
        for (String entry : slc.split("&")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                editor.putString(Uri.decode(entry.substring(0, eq)), Uri.decode(entry.substring(eq + 1)));
                stored = true;
            }
        }
        if (!stored) {
            return false;
        }
        editor.commit();

        Result<AppConfig> loaded = GameSdkHelper.loadConfiguration(activity);
        if (!loaded.isSuccess()) {
            Logger2.error("ConfigLoader", "loadFromQuery: " + loaded);
            return false;
        }
        Map<String, Object> params = loaded.getContent().params;
        ServerInfo defaults = (ServerInfo) params.get("serverInfo");
        params.put("serverInfo", new ServerInfo((String) defaults.get("serverType"),
                getOverride(activity, "elneriaUrl", defaults), getOverride(activity, "sessionUrl", defaults),
                getOverride(activity, "openApiUrl", defaults)));
        SessionManager.instance.config = new AppConfig(params);
        return true;
    }

    /** Empties the store, so the next start reads the configuration asset alone. */
    public static void resetConfig(Activity activity) {
        Logger2.info("ConfigLoader", "resetConfig");
        activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static String getOverride(Context context, String key, ServerInfo defaults) {
        String value = getOverride(context, key);
        return value != null ? value : (String) defaults.get(key);
    }
}
