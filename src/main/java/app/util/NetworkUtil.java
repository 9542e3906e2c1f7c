/*
 * Reports the active network as a type label and tells whether it is connected, using
 * ConnectivityManager's active NetworkInfo. Both methods walk the same chain: context, system
 * service, active network. At the first missing link they fall back to "unknown" or false, and log
 * which link was missing.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.bridge.Logger2;

public final class NetworkUtil {

    /**
     * These three constants hold the same literals that getNetworkTypeName returns.
     */
    public static final String NETWORK_TYPE_UNKNOWN = "unknown";

    public static final String NETWORK_TYPE_NETWORK = "wifi";

    public static final String NETWORK_TYPE_CELLULAR = "cellular";

    public static String getNetworkTypeName(Context context) {
        if (context == null) {
            return "unknown";
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                Logger2.error("NetworkUtil", "[getNetworkTypeName] ConnectivityManager is null");
                return "unknown";
            } else {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo == null) {
                    Logger2.error("NetworkUtil", "[getNetworkTypeName] NetworkInfo is null");
                    return "unknown";
                } else {
                    String networkTypeName = networkInfo.getTypeName();
                    Logger2.verbose("NetworkUtil", "[getNetworkTypeName] networkTypeName: " + networkTypeName);
                    // A network that is active but has an empty type name is still reported as
                    // "unknown".
                    if (TextUtils.isEmpty(networkTypeName)) {
                        return "unknown";
                    } else {
                        // A getType value of 1 maps to "wifi". Every other type with a non-empty
                        // name is reported as "cellular".
                        return networkInfo.getType() == 1 ? "wifi" : "cellular";
                    }
                }
            }
        }
    }

    /**
     * Returns false for a null context, a missing service or no active network.
     */
    public static boolean isNetworkConnected2(Context context) {
        Logger2.verbose("NetworkUtil", "isNetworkConnected()");
        if (context == null) {
            return false;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                Logger2.error("NetworkUtil", "[isNetworkConnected] ConnectivityManager is null");
                return false;
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info == null) {
                    Logger2.error("NetworkUtil", "[isNetworkConnected] getActiveNetworkInfo is null");
                    return false;
                } else {
                    // isConnectedOrConnecting is also true while a connection is still being set
                    // up, so true does not mean traffic can already flow.
                    boolean result = info.isConnectedOrConnecting();
                    if (!result) {
                        Logger2.verbose("NetworkUtil", "[isNetworkConnected] ActiveNetworkInfo: " + info.toString());
                    }

                    return result;
                }
            }
        }
    }
}
