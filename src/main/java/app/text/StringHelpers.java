package app.text;

import app.bridge.Logger2;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class StringHelpers {

    /** Logs the prefix followed by the value. */
    public static void logWithPrefix(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** The length of the value's text plus n (a StringBuilder capacity). */
    public static int lengthPlus(Object value, int n) {
        return String.valueOf(value).length() + n;
    }
}
