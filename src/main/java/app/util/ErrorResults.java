package app.util;

import app.bridge.Logger2;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** Logs the prefix followed by the value. */
    public static void logError(String prefix, Object value, String tag) {
        Logger2.error(tag, prefix + value);
    }

    /** A log line whose call and tag the build stripped: nothing is logged. */
    public static void logError(String prefix, Object value) {
    }

    /** A new StringBuilder holding the text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /** The text followed by the number. */
    public static String concat(String text, int value) {
        return text + value;
    }
}
