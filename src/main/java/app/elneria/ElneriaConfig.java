/*
 * Reads SDK setting values from the shared SessionManager.instance.settings map and turns them
 * into typed results. Most accessors scan the map's keys ignoring case, take the first matching
 * key, and fall back to a default when the map is null or the key is absent, so callers get a
 * value even before settings are loaded. The helpers getInt, getLongClamped and getString do the
 * lookup for the named accessors. A few methods read raw entries instead, such as JSON lists, JSON
 * objects or an escaped JSON string. Nested enums map the server's string values to constants.
 */
package app.elneria;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.bridge.Logger2;
import app.core.SessionManager;
import app.util.json.JsonList;
import app.util.json.JsonObject;
import support.text.ErrorResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides setting values of Elneria in SDK.
 */
public class ElneriaConfig {

    public static String getNoticeUrl() {
        return getString("noticeUrl", null);
    }

    /**
     * Defaults to 0 when ageLimit is absent or is not an integer.
     */
    public static int getAgeLimit() {
        return getInt("ageLimit", 0);
    }

    /**
     * Keys are matched ignoring case, and the stored value is returned as a Boolean; the result is
     * false when settings are not loaded or no key matches.
     */
    public static boolean isWhitelisted() {
        LinkedHashMap<String, Object> settings = SessionManager.instance.settings;
        if (settings != null) {
            for (String key : settings.keySet()) {
                if (key.equalsIgnoreCase("isWhitelist")) {
                    return (Boolean) settings.get(key);
                }
            }
        }

        return false;
    }

    /**
     * Compares the appVerStatus string with each UpdateStatus wire value, ignoring case, so
     * "UpdateRequired" gives UPDATE_REQUIRED. An unrecognised string falls back to LATEST, and so
     * does a missing key through the default.
     */
    public static UpdateStatus getAppVerStatus() {
        String status = getString("appVerStatus", "noNeedToUpdate");
        for (UpdateStatus updateStatus : UpdateStatus.values()) {
            if (UpdateStatus.getValue(updateStatus).equalsIgnoreCase(status)) {
                return updateStatus;
            }
        }
        return UpdateStatus.LATEST;
    }

    /**
     * Returns -1 when userAgeCheck is absent or is not an integer.
     */
    public static int getUserAgeCheck() {
        return getInt("userAgeCheck", -1);
    }

    /**
     * An explicit marketUrl setting takes priority. A Play Store link is built only when that
     * setting is null or empty and the configured market is googlePlay; otherwise the null or
     * empty value is returned as it is.
     */
    public static String getMarketUrl() {
        String marketUrl = getString("marketUrl", null);
        if (TextUtils.isEmpty(marketUrl)) {
            SessionManager sdk = SessionManager.instance;
            Context context = sdk.context;
            // Without a context the package lookup below cannot run, so no URL is built.
            if ((context != null) && "googlePlay".equalsIgnoreCase(sdk.config.getMarket())) {
                StringBuilder builder = ErrorResults.startBuilder("market://details?id=");
                String packageName;
                try {
                    packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
                } catch (PackageManager.NameNotFoundException e) {
                    Logger2.error("AndroidManifestUtil", e.toString(), e);
                    // If the lookup fails, the error is logged and the URL ends at id= with no
                    // package name.
                    packageName = "";
                }
                marketUrl = builder.append(packageName).toString();
            }
        }
        return marketUrl;
    }

    public static String getAgreementUrl() {
        return getString("agreementUrl", null);
    }

    /**
     * Each constant carries a lowercase string, and getValue returns that string.
     */
    public enum DisplayState {
        READY("ready"), OPEN("open"), CLOSE("close");

        public final String value;

        DisplayState(String value) {
            this.value = value;
        }

        public static String getValue(DisplayState state) {
            return state.value;
        }
    }

    /**
     * These are the wire values of appVerStatus; getAppVerStatus matches against them, not against
     * the constant names.
     */
    public enum UpdateStatus {
        LATEST("noNeedToUpdate"),
        UPDATE_RECOMMEND("updateRecommended"),
        UPDATE_REQUIRED("updateRequired");

        public final String value;

        UpdateStatus(String value) {
            this.value = value;
        }

        public static String getValue(UpdateStatus status) {
            return status.value;
        }
    }

    /**
     * The constant names are matched, ignoring case, against the serverConnectionType setting.
     */
    public enum ConnectionType {
        wss, https
    }

    /**
     * Returns null when settings are missing or when the value matches neither wss nor https.
     */
    public static ConnectionType getServerConnectionType() {
        LinkedHashMap<String, Object> settings = SessionManager.instance.settings;
        if (settings == null) {
            return null;
        }

        // Unlike the other accessors, this is an exact-case map lookup, so a key spelled
        // ServerConnectionType is not found.
        String setting = (String) settings.get("serverConnectionType");
        for (ConnectionType connectionType : ConnectionType.values()) {
            if (connectionType.name().equalsIgnoreCase(setting)) {
                return connectionType;
            }
        }

        return null;
    }

    public static boolean isRichBoardGame() {
        // A missing appCategory defaults to Games, which does not match, so the result is false.
        if ("Games_Rich_Board".equalsIgnoreCase(ElneriaConfig.getString("appCategory", "Games"))) {
            return true;
        }

        return false;
    }
    

    /**
     * Returns null when settings are not loaded but an empty list when the key is absent, so
     * callers can tell the two cases apart. Entries are copied into a new ArrayList.
     */
    public static List<String> getSupportedIdpCodes() {
        List<String> idpCodeList = new ArrayList<String>();
        LinkedHashMap<String, Object> settings = SessionManager.instance.settings;
        if (settings == null) {
            return null;
        }

        @SuppressWarnings("unchecked")
        JsonList<String> serverSetting = (JsonList<String>) settings.get("supportedIdpCodes");
        if (serverSetting != null) {
            for (int index = 0; index < serverSetting.size(); index++) {
                idpCodeList.add(serverSetting.get(index));
            }
        }

        return idpCodeList;
    }

    /**
     * True if any settings key equals any argument, ignoring case; false when settings are missing
     * or no keys are passed.
     */
    public static boolean hasAnyKey(String... checkKeys) {
        LinkedHashMap<String, Object> settings = SessionManager.instance.settings;
        if (settings == null) {
            return false;
        }

        int length = checkKeys.length;
        Set<String> keySet = settings.keySet();
        for (String key : keySet) {
            for (int i = 0; i < length; i++) {
                if (key.equalsIgnoreCase(checkKeys[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only the first key that matches ignoring case is used, and its value decides the result even
     * when it cannot be converted.
     */
    public static int getInt(String key, int defaultValue) {
        LinkedHashMap<String, Object> settings = SessionManager.instance.settings;
        if (settings != null) {
            for (String settingKey : settings.keySet()) {
                if (settingKey.equalsIgnoreCase(key)) {
                    Object setting = settings.get(settingKey);

                    // Numbers are narrowed with intValue, so a value of 3.9 gives 3.
                    if (setting instanceof Number) {
                        return ((Number) setting).intValue();
                    }

                    // Numeric strings such as "12" are parsed; an unparseable string or any other
                    // type yields defaultValue.
                    if (setting instanceof String) {
                        try {
                            return Integer.parseInt((String) setting);
                        } catch (NumberFormatException e) { /* ignore */ }
                    }

                    return defaultValue;
                }
            }
        }

        return defaultValue;
    }

    /**
     * The value is clamped to [min, max] only when the key is present.
     */
    public static long getLongClamped(String key, long defaultValue, @SuppressWarnings("SameParameterValue") long min, @SuppressWarnings("SameParameterValue") long max) {
        // A parsed value overwrites defaultValue, so an unparseable string keeps the default,
        // which is then clamped too.
        LinkedHashMap<String, Object> settings = SessionManager.instance.settings;
        if (settings != null) {
            for (String settingKey : settings.keySet()) {
                if (settingKey.equalsIgnoreCase(key)) {
                    Object setting = settings.get(settingKey);

                    if (setting instanceof Number) {
                        defaultValue = ((Number) setting).longValue();
                    } else if (setting instanceof String) {
                        try {
                            defaultValue = Long.parseLong((String) setting);
                        } catch (NumberFormatException e) { /* ignore */ }
                    }

                    // With min 0 and max 100, a setting of "250" becomes 100, -5 becomes 0 and 42
                    // stays 42.
                    if (defaultValue < min) {
                        defaultValue = min;
                    } else if (defaultValue > max) {
                        defaultValue = max;
                    }
                    return defaultValue;
                }
            }
        }

        return defaultValue;
    }

    /**
     * Returns the value of the first key matched ignoring case, cast to String; a present key
     * whose value is null yields null rather than defaultValue.
     */
    public static String getString(String key, String defaultValue) {
        LinkedHashMap<String, Object> settings = SessionManager.instance.settings;
        if (settings != null) {
            for (String settingKey : settings.keySet()) {
                if (settingKey.equalsIgnoreCase(key)) {
                    return (String) settings.get(settingKey);
                }
            }
        }

        return defaultValue;
    }

    /**
     * @return warningSDK 값
     */
    public static long getWarningSdkLevel() {
        // The map stays null unless a warningSDK entry holding a JsonList is found, and a null map
        // leads to -1 below.
        Map<String, Long> warningSdkMap = null;
        LinkedHashMap<String, Object> setting = SessionManager.instance.settings;

        if (setting != null) {
            String warningSDK = "warningSDK";
            for (String key : setting.keySet()) {
                if (key.equalsIgnoreCase(warningSDK)) {
                    Object item = setting.get(key);

                    if (item instanceof JsonList<?>) {
                        warningSdkMap = new HashMap<String, Long>();
                        for (Object o : (JsonList<?>) item) {
                            if (o instanceof JsonObject) {
                                @SuppressWarnings("unchecked")
                                LinkedHashMap<String, Object> linkedHashMap = (JsonObject<String, Object>) o;
                                // Each JsonObject in the list maps its version string to a level,
                                // and a missing level is stored as 0.
                                String version = (String) linkedHashMap.get("version");

                                long level = 0;
                                if (linkedHashMap.containsKey("level")) {
                                    level = (Long) linkedHashMap.get("level");
                                }

                                warningSdkMap.put(version, level);
                            }
                        }
                    }

                    // Scanning stops after the first matching warningSDK key, whether or not its
                    // value was a list.
                    break;
                }
            }
        }

        // Only the entry for version 3.10.2 is read: a list holding {version: 3.10.2, level: 2}
        // gives 2, while a list without that version gives -1.
        if (warningSdkMap == null) {
            return -1;
        } else if (warningSdkMap.containsKey("3.10.2")) {
            return warningSdkMap.get("3.10.2");
        }

        return -1;
    }

    /**
     * CustomString action - stringSet
     */
    public static Map<String, String> getStringSet(String platform) {
        // The result is an empty map, never null, when settings, the stringSet key, the android
        // object or the platform object is missing.
        LinkedHashMap<String, Object> settings = SessionManager.instance.settings;
        Map<String, String> strSetValue = new HashMap<String, String>();

        if (settings != null) {
            for (String key : settings.keySet()) {
                if (key.equalsIgnoreCase("stringSet")) {
                    String customString = (String) settings.get(key);
                    // Quotes in the stored string are escaped as &quot; and must be restored
                    // before JSONObject can parse it.
                    customString = customString.replaceAll("&quot;", "\"");
                    ErrorResults.log("customStringSet: ", customString, "ElneriaHelper");

                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(customString);
                        if (jsonObj.has("android")) {
                            Object object = jsonObj.get("android");

                            if (object instanceof JSONObject) {
                                if (((JSONObject) object).has(platform)) {
                                    Object idpObject = ((JSONObject) object).get(platform);
                                    if (idpObject instanceof JSONObject) {
                                        // Every key of android.<platform> is copied, with its
                                        // value cast to String;
                                        // {"android":{"google":{"title":"Hi"}}} with platform
                                        // google yields {title=Hi}.
                                        Iterator<String> iterator = ((JSONObject) idpObject).keys();
                                        while (iterator.hasNext()) {
                                            String keyItem = iterator.next();
                                            strSetValue.put(keyItem, (String) ((JSONObject) idpObject).get(keyItem));
                                        }
                                    }
                                }
                            }
                        }

                        // Scanning stops after a successful parse; after a JSONException the error
                        // is logged and the loop moves on to any other stringSet key.
                        break;
                    } catch (JSONException e) {
                        Logger2.error("ElneriaHelper", ErrorResults.startBuilder("jsonException: ").append(e.toString()).toString());
                    }
                }
            }
        }

        return strSetValue;
    }
}
