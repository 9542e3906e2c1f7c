package app.support;

import app.bridge.Logger2;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ConcatLog {

    /** Logs the prefix followed by the value. */
    public static void logCallback(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** Logs the prefix followed by the value. */
    public static void logPrefixed(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }
}
