package app.common.util.text;

import app.bridge.Logger2;

import java.util.Map;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** Logs the prefix followed by the value. */
    public static void log(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** A new StringBuilder holding the text. */
    public static StringBuilder log(String text) {
        return new StringBuilder().append(text);
    }

    /** A new StringBuilder holding the text. */
    public static StringBuilder startLog(String text) {
        return new StringBuilder().append(text);
    }

    /** A new StringBuilder holding the five texts in order. */
    public static StringBuilder logParts(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** Puts the handler under the key and returns the next key, prefix + suffix. */
    public static <V> String registerCommand(Map<String, V> handlers, String key, V handler,
            String prefix, String suffix) {
        handlers.put(key, handler);
        return prefix + suffix;
    }
}
