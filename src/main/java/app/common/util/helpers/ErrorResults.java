package app.common.util.helpers;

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

    /** A new StringBuilder holding the two texts. */
    public static StringBuilder withSeparator(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
