package app.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Reads the SIM card: its country and the carrier's name. */
public class SimInfo {

    /** Lower-case country code of the SIM, or "" without one. */
    public static String getSimCountryCode(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String country = tm != null ? tm.getSimCountryIso() : null;
            return country != null ? country.toLowerCase() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** The carrier's name, or "" without one. */
    public static String getTelecom(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm != null ? tm.getNetworkOperatorName() : null;
            return name != null ? name : "";
        } catch (Exception e) {
            return "";
        }
    }
}
