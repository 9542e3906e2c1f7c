package app.util;

import android.content.Context;

import app.bridge.Logger2;

import java.lang.reflect.Method;

/**
 * The device's advertising id, read from Google Play services when the app bundles them.
 */
public class AdvertisingIdProvider {

    /** The advertising id, or "" when Play services are missing or tracking is limited. */
    public static String getAdvertisingId(Context context) {
        try {
            Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            Method limited = info.getClass().getMethod("isLimitAdTrackingEnabled");
            if (Boolean.TRUE.equals(limited.invoke(info))) {
                return "";
            }
            Object id = info.getClass().getMethod("getId").invoke(info);
            return id != null ? id.toString() : "";
        } catch (ClassNotFoundException e) {
            return "";
        } catch (Exception e) {
            Logger2.debug("DeviceUtil", "getAdvertisingId: " + e);
            return "";
        }
    }
}
