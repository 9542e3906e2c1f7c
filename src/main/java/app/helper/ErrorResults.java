package app.helper;

import app.bridge.Logger2;
import app.bridge.Result;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** Logs the exception and returns it as an error Result with the given code. */
    public static <T> Result<T> errorResult(Throwable e, String tag, Throwable cause, int code) {
        Logger2.error(tag, e.toString(), cause);
        return Result.error(code, e.toString());
    }

    /** Logs the prefix followed by the value. */
    public static void logWithValue(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** Logs the prefix followed by the value. */
    public static void logWithAccount(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** Logs the prefix followed by the value. */
    public static void logWithResult(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** A new StringBuilder holding the text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
