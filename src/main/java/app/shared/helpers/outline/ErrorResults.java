package app.shared.helpers.outline;

import app.bridge.Logger2;
import app.bridge.Result;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** Logs the exception and returns it as an error Result with the given code. */
    public static <T> Result<T> fromException(Throwable e, String tag, Throwable cause, int code) {
        Logger2.error(tag, e.toString(), cause);
        return Result.error(code, e.toString());
    }

    /** Logs the prefix followed by the value. */
    public static void logConcat(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }
}
