/*
 * Static device and session queries for the bridge. Each getter reads from the platform,
 * LocaleManager, AdvertisingIdProvider or NetworkUtil. Any exception is logged under KGSystem, and
 * the getter returns "" or false instead of throwing. Three getters return the fallback early when
 * SessionManager.instance.context is null. updateLanguageCode has no catch and posts the
 * LocaleManager result straight to the callback.
 */
package app.bridge;

import android.os.Build;
import android.provider.Settings;

import app.core.LocaleManager;
import app.core.SessionManager;
import app.util.AdvertisingIdProvider;
import app.util.NetworkUtil;

public class SystemInfo {

    public static final String NETWORK_TYPE_CELLULAR = "cellular";
    public static final String NETWORK_TYPE_NETWORK = "wifi";
    public static final String NETWORK_TYPE_UNKNOWN = "unknown";

    public static String getPlatformName() {
        return "android";
    }

    /**
     * The context is passed without a null check, so how a null context is handled is left to
     * LocaleManager.
     */
    public static String getCountry() {
        String countryCode = "";
        try {
            countryCode = LocaleManager.getCountryCode(SessionManager.instance.context);
        } catch (Exception e) {
            Logger2.error("KGSystem", e.toString(), e);
        }
        return countryCode;
    }

    /**
     * Returns "" when there is no context or when the lookup throws.
     */
    public static String getAdvertisingId() {
        String advertisingId = "";
        try {
            if (SessionManager.instance.context == null) {
                return advertisingId;
            }
            advertisingId = AdvertisingIdProvider.getAdvertisingId(SessionManager.instance.context);
        } catch (Exception e) {
            Logger2.error("KGSystem", e.toString(), e);
        }
        return advertisingId;
    }

    public static String getDeviceModel() {
        String deviceModel = "";
        try {
            // Build.MODEL is a static platform field; the try only guards this assignment.
            deviceModel = Build.MODEL;
        } catch (Exception e) {
            Logger2.error("KGSystem", e.toString(), e);
        }
        return deviceModel;
    }

    public static String getLanguageCode() {
        String languageCode = "";
        try {
            languageCode = LocaleManager.languageCode;
        } catch (Exception e) {
            Logger2.error("KGSystem", e.toString(), e);
        }
        return languageCode;
    }

    /**
     * Returns the name from NetworkUtil, or "" when there is no context or the lookup throws.
     */
    public static String getNetworkType() {
        String networkType = "";
        try {
            if (SessionManager.instance.context == null) {
                return networkType;
            }
            networkType = NetworkUtil.getNetworkTypeName(SessionManager.instance.context);
        } catch (Exception e) {
            Logger2.error("KGSystem", e.toString(), e);
        }
        return networkType;
    }

    /**
     * false means either no connection or a failed check; callers cannot tell the two apart.
     */
    public static boolean isOnline() {
        boolean isOnline = false;
        try {
            isOnline = NetworkUtil.isNetworkConnected2(SessionManager.instance.context);
        } catch (Exception e) {
            Logger2.error("KGSystem", e.toString(), e);
        }
        return isOnline;
    }

    /**
     * With no try, an exception from LocaleManager propagates to the caller and the callback is
     * never called.
     */
    public static void updateLanguageCode(
            String languageCode,
            ResultCallback<Void> callback) {
        Result<Void> result = LocaleManager.updateLanguageCode(SessionManager.instance.context, languageCode);
        GameSdkHelper.postResult(result, callback);
    }

    /**
     * The device's Android id, or "" when there is no session context.
     */
    public static String getDeviceId() {
        String deviceId = "";
        try {
            if (SessionManager.instance.context == null) {
                return deviceId;
            }
            String androidId = Settings.Secure.getString(SessionManager.instance.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Settings.Secure.getString returns null when the setting is absent; that case keeps
            // the "" default.
            if (androidId != null) {
                deviceId = androidId;
            }
        } catch (Exception e) {
            Logger2.error("KGSystem", e.toString(), e);
        }
        return deviceId;
    }
}
