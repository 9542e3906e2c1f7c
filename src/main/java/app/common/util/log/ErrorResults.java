package app.common.util.log;

import app.bridge.Logger2;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** Logs the prefix followed by the value. */
    public static void debug(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }
}
