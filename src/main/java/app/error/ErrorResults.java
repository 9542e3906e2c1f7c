package app.error;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ResultCallback;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** Logs the exception and returns it as an error Result with the given code. */
    public static <T> Result<T> errorResult(Throwable e, String tag, Throwable cause, int code) {
        Logger2.error(tag, e.toString(), cause);
        return Result.error(code, e.toString());
    }

    /** Logs the exception and posts it to the callback on the main thread as an error Result. */
    public static <T> void reportError(Throwable e, String tag, Throwable cause, int code,
            ResultCallback<T> callback) {
        Logger2.error(tag, e.toString(), cause);
        GameSdkHelper.postResult(Result.<T>error(code, e.toString()), callback);
    }

    /** Logs the prefix followed by the value. */
    public static void logCall(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** Logs the prefix followed by the value. */
    public static void logValue(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** Logs the prefix followed by the value. */
    public static void logState(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }
}
