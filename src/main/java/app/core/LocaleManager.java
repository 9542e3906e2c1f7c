/*
 * Tracks the language code in effect and the device country, and keeps a per-player language
 * choice in shared preferences. initialize must run first: it derives the system language, builds
 * the preference file name from environment and server type, and reapplies a player's saved
 * language if one exists. updateLanguageCode sends a new language to the server and, on success,
 * applies it through setLanguageCode and changeLocale. changeLocale sets the default locale,
 * updates the resource configuration and stores the code. resolveLanguageCode normalises codes and
 * asks getCountryCode to choose between the traditional and simplified Chinese forms.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import app.auth.AuthState;
import app.bridge.Result;
import app.bridge.Logger2;
import app.bridge.ResultCallback;
import app.config.AppConfig;
import app.geo.GeoUris;
import app.client.OpenApiService;
import app.elneria.SdkUtil;
import app.kakao.logging.Metrics;
import app.server.CallResult;
import app.server.ServerRequest;
import app.util.SimInfo;
import app.util.Stopwatch;
import app.util.json.JsonObject;
import player.local.PlayerService;

import app.shared.helpers.outline.ErrorResults;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class LocaleManager {
    /**
     * Language derived from the device locale in initialize; used whenever an empty language is
     * given.
     */
    public static String systemLanguageCode;
    /**
     * Language currently in effect; set by initialize and by setLanguageCode.
     */
    public static String languageCode;
    public static final String UNKNOWN_COUNTRY_CODE = "zz";

    /**
     * Preferences file name built in initialize; changeLocale writes each player's language here,
     * keyed by player id.
     */
    public static String preferenceName;
    /**
     * When true, resolveCountryCode reads and writes the country in the "Locale" preferences file,
     * so the first resolved value sticks.
     */
    public static boolean cacheCountry = false;

    public static void initialize(Context context, AppConfig config) {
        String languageFromLocale = Locale.getDefault().getLanguage();
        Logger2.verbose("LocaleManager", "Locale.getDefault().getLanguage: " + languageFromLocale);

        // For Chinese input, resolveLanguageCode calls getCountryCode, so a country lookup can
        // happen during initialize.
        systemLanguageCode = resolveLanguageCode(context, languageFromLocale);
        Logger2.info("LocaleManager", "systemLanguageCode: " + systemLanguageCode);

        boolean containsPreference = false;

        // Player id stored by an earlier session; it is the key of the saved language entry.
        String playerId = AuthState.loadPlayerId(context);
        Logger2.info("LocaleManager", "reservedPlayerId: " + playerId);

        String environment = config.getEnvironment();
        Map settings = config.params;
        // Missing params or a missing "serverType" entry give null, and equalsIgnoreCase(null) is
        // false, so the loop leaves LIVE in place.
        String serverTypeValue = (String) (settings != null ? settings.get("serverType") : null);
        // Server types that match no known value fall back to LIVE
        AppConfig.ServerType serverType = AppConfig.ServerType.LIVE;
        for (AppConfig.ServerType type : AppConfig.ServerType.values()) {
            if (AppConfig.ServerType.getTypeName(type).equalsIgnoreCase(serverTypeValue)) {
                serverType = type;
                break;
            }
        }
        preferenceName = "NZLang-" + environment + "-" + serverType;

        Logger2.verbose("PreferenceUtil", "contains: " + preferenceName + " : " + playerId);
        // Each guard only logs and leaves containsPreference false, so the system language is
        // used; exceptions are logged and swallowed the same way.
        try {
            if (context == null) {
                Logger2.warn("PreferenceUtil", "context is null");
            } else if (TextUtils.isEmpty(preferenceName)) {
                Logger2.warn("PreferenceUtil", "name is null");
            } else if (TextUtils.isEmpty(playerId)) {
                Logger2.warn("PreferenceUtil", "key is null");
            } else {
                SharedPreferences preferences = context.getSharedPreferences(preferenceName, 0);
                if (preferences != null) {
                    containsPreference = preferences.contains(playerId);
                }
            }
        } catch (Throwable ex) {
            Logger2.error("PreferenceUtil", ex.toString(), ex);
        }

        // A saved entry is reapplied via changeLocale, which also writes it back; otherwise the
        // locale is left untouched and nothing is stored.
        if (containsPreference) {
            languageCode = SdkUtil.getPrefStringOrNull(context, preferenceName, playerId);
            changeLocale(context, languageCode, playerId);
        } else {
            languageCode = systemLanguageCode;
        }

        Logger2.info("LocaleManager", "initialize: " + languageCode);
        SessionManager.instance.runAsync(new LocaleSyncTask(context));
    }

    /**
     * Empty input reverts to systemLanguageCode; anything else is normalised first, e.g. "pt-BR"
     * becomes "pt". The code is then applied and stored under the current session's player id.
     */
    public static void setLanguageCode(Context context, String language) {
        Logger2.debug("LocaleManager", "setLanguageCode: " + language);
        if (TextUtils.isEmpty(language)) {
            languageCode = systemLanguageCode;
        } else {
            languageCode = resolveLanguageCode(context, language);
        }

        String playerId = SessionManager.instance.getPlayerId();

        changeLocale(context, languageCode, playerId);
    }

    /**
     * Empty input sends systemLanguageCode as "lang". The language is applied locally only after a
     * successful response. A failed response is wrapped in the returned Result, and an exception
     * becomes error 4001. The elapsed time and outcome are recorded in finally.
     */
    public static Result<Void> updateLanguageCode(Context context, String language) {
        Logger2.debug("LocaleManager", "updateLanguageCode:" + language);
        Result r = null;
        Stopwatch _sw = new Stopwatch("LocaleManager.updateLanguageCode");
        try {
            if (TextUtils.isEmpty(language)) {
                language = systemLanguageCode;
            }

            Map<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("lang", language);

            // The Result comes back directly, so this method blocks until the update answers;
            // updateLanguageCodeAsync runs it in a background task.
            Result response = PlayerService.requestUpdate(params);
            if (response.isSuccess()) {
                setLanguageCode(context, language);
                r = Result.success();
            } else {
                r = new Result<Void>(response);
            }
        } catch (Exception ex) {
            Logger2.error("LocaleManager", ex.toString(), ex);
            r = Result.error(4001, ex.toString());
        } finally {
            _sw.stop();
            Metrics.record(_sw.name, r, _sw.elapsedMillis());
        }
        return r;
    }

    /**
     * Returns a lowercase code cut to two letters, with Chinese split by country. Traces: "en-US"
     * gives "en"; "IND" gives "in" and then "id"; "zh_TW" gives "zh", then "zh-hant" when the
     * country is "tw" and "zh-hans" for any other country; null or "" gives "".
     */
    public static String resolveLanguageCode(Context context, String languageCode) {
        if (TextUtils.isEmpty(languageCode)) {
            return "";
        }

        String strLowerCode = languageCode.toLowerCase();

        // Already-resolved Chinese forms return here, before truncation would cut them back to
        // "zh".
        if (strLowerCode.equals("zh-hant") || strLowerCode.equals("zh-hans")) {
            return strLowerCode;
        }

        if (strLowerCode.length() > 2) {
            strLowerCode = strLowerCode.substring(0, 2);
        }

        // Java's legacy code for Indonesian is "in"; it is mapped to "id".
        if ("in".equalsIgnoreCase(strLowerCode)) {
            strLowerCode = "id";
        }

        // The script depends on the country, not on the input. "zh-HK" becomes "zh-hans" unless
        // getCountryCode returns "tw", compared without case.
        if (Locale.CHINESE.getLanguage().equalsIgnoreCase(strLowerCode)) {
            if (Locale.TRADITIONAL_CHINESE.getCountry().equalsIgnoreCase(getCountryCode(context))) {
                strLowerCode = strLowerCode + "-hant";
            } else {
                strLowerCode = strLowerCode + "-hans";
            }
        }

        return strLowerCode;
    }

    /**
     * "zh-hant" and "zh-hans" become zh_TW and zh_CN locales; any other code is used as a bare
     * language. An empty code returns before anything is stored.
     */
    public static void changeLocale(Context context, String languageCode, String playerId) {
        Logger2.debug("LocaleManager", "changeLocale: " + languageCode);

        if (TextUtils.isEmpty(languageCode)) {
            return;
        }

        if (!TextUtils.isEmpty(languageCode)) {
            Locale locale = new Locale(languageCode);

            if (languageCode.equals("zh-hant")) {
                locale = new Locale("zh", "TW");
            }

            if (languageCode.equals("zh-hans")) {
                locale = new Locale("zh", "CN");
            }

            // The default locale and the context's resource configuration are both changed, so
            // later Locale.getDefault() calls and resource lookups through this context both use
            // the new language.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }

        // Persisting under playerId lets initialize restore this choice at the next start.
        SdkUtil.setStringPref(context, preferenceName, playerId, languageCode);
    }

    public static void updateLanguageCodeAsync(Context context, String language, ResultCallback<Void> callback) {
        SdkUtil.executeAsync(new LanguageCodeUpdateTask(context, language, callback));
    }

    /**
     * Never contacts the server, so a null result is impossible; the last fallback is "zz".
     */
    public static String getCountryCode(Context context) {
        return resolveCountryCode(context, false);
    }

    /**
     * Lookup order: cached value (when cacheCountry is set), SIM country, geo-IP server lookup
     * (only if alwaysContactToServer), default locale's country, then "zz". The result is
     * lowercased, e.g. SIM "KR" gives "kr".
     */
    public static String resolveCountryCode(Context context, boolean alwaysContactToServer) {
        String cachedCountryCode = null;
        String countryCode = null;
        Result r = null;

        if (cacheCountry) {
            cachedCountryCode = SdkUtil.getPrefStringOrNull(context, "Locale", "country");
            if (!TextUtils.isEmpty(cachedCountryCode)) {
                return cachedCountryCode;
            }
        }

        String simCountryCode = SimInfo.getSimCountryCode(context);
        Logger2.debug("LocaleManager", "simCountryCode: " + simCountryCode);
        // A SIM that reports "zz" is treated the same as no SIM country.
        if (TextUtils.isEmpty(simCountryCode) || UNKNOWN_COUNTRY_CODE.equalsIgnoreCase(simCountryCode)) {
            if (alwaysContactToServer) {
                try {
                    ServerRequest request = new ServerRequest(GeoUris.getGeoIpCountryUri);
                    request.addBody("appId", SessionManager.instance.getAppId());
                    CallResult res = OpenApiService.requestServerApi(request);
                    if (res.isSuccess()) {
                        // The country is read from the "country" field of the response JSON
                        // object.
                        r = Result.success((Object) (String) ((JsonObject) res.getData()).get("country"));
                    } else {
                        r = new Result(res);
                    }
                } catch (Exception ex) {
                    r = ErrorResults.fromException(ex, "GeoService", ex, 4001);
                }

                // A successful lookup that yields "" or "zz" leaves countryCode null, so the
                // locale fallback below still runs.
                if (r.isSuccess()) {
                    String geoIpCountryCode = (String)r.getData();
                    if (!geoIpCountryCode.isEmpty() && !geoIpCountryCode.equalsIgnoreCase(UNKNOWN_COUNTRY_CODE)) {
                        countryCode = geoIpCountryCode.toLowerCase();
                        ErrorResults.logConcat("geoIpCountryCode: ", countryCode, "LocaleManager");
                    }
                }

                // Result codes 1001 and 2001 without a usable country return null at once,
                // skipping the locale fallback and the cache write.
                if (countryCode == null && (r.getCode() == 1001 || r.getCode() == 2001)) {
                    return null;
                }
            }

            if (countryCode == null || countryCode.isEmpty()) {
                String localeCountryCode = Locale.getDefault().getCountry();
                Logger2.debug("LocaleManager", "localeCountryCode: " + localeCountryCode);
                if (TextUtils.isEmpty(localeCountryCode)) {
                    countryCode = UNKNOWN_COUNTRY_CODE;
                } else {
                    countryCode = localeCountryCode.toLowerCase();
                }
            }
        } else {
            countryCode = simCountryCode.toLowerCase();
        }

        if (countryCode == null) {
            if (alwaysContactToServer) {
                return null;
            } else {
                countryCode = UNKNOWN_COUNTRY_CODE;
            }
        }

        // The cache write happens last, so the early null return never caches anything.
        if (cacheCountry) {
            SdkUtil.setStringPref(context, "Locale", "country", countryCode);
        }

        return countryCode;
    }

    /**
     * Returns the raw offset in milliseconds, without daylight saving; for example UTC+9 gives
     * 32400000. Returns 0 if there is no default zone.
     */
    public static long getTimeZoneOffset() {
        TimeZone timezone = TimeZone.getDefault();
        long offset = 0;
        if (timezone != null) {
            offset = TimeZone.getDefault().getRawOffset();
            Logger2.debug("LocaleManager", "getTimeZoneOffset: " + offset);
        }
        return offset;
    }
}
