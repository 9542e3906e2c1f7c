package app.common;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ResultCallback;

import java.util.Map;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** Logs the exception and returns it as an error Result with the given code. */
    public static <T> Result<T> handleException(Throwable e, String tag, Throwable cause, int code) {
        Logger2.error(tag, e.toString(), cause);
        return Result.error(code, e.toString());
    }

    /** Logs the exception and posts it to the callback on the main thread as an error Result. */
    public static <T> void handleException(Throwable e, String tag, Throwable cause, int code,
            ResultCallback<T> callback) {
        Logger2.error(tag, e.toString(), cause);
        GameSdkHelper.postResult(Result.<T>error(code, e.toString()), callback);
    }

    /** Logs the exception and posts it to the callback on the main thread as an error Result. */
    public static <T> void report(Throwable e, String tag, Throwable cause, int code,
            ResultCallback<T> callback) {
        handleException(e, tag, cause, code, callback);
    }

    /** Puts the result's content into the map under the key and returns the map as a success. */
    public static Result<Map<String, Object>> successWithField(Result<?> result, Map<String, Object> map,
            String key, Map<String, Object> data) {
        map.put(key, result.getContent());
        return Result.success(data);
    }

    /** Logs the prefix followed by the value. */
    public static void logDebug(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** Logs the prefix followed by the value. */
    public static void logInfo(String prefix, Object value, String tag) {
        Logger2.info(tag, prefix + value);
    }

    /** Logs the prefix followed by the value. */
    public static void logWithPrefix(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** A new StringBuilder holding the two texts. */
    public static StringBuilder appendSeparator(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
