package app.tools.outline.support;

import app.bridge.Logger2;
import app.bridge.Result;

import java.util.Map;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** Logs the exception and returns it as an error Result with the given code. */
    public static <T> Result<T> fromException(Throwable e, String tag, Throwable cause, int code) {
        Logger2.error(tag, e.toString(), cause);
        return Result.error(code, e.toString());
    }

    /** Puts the result's content into the map under the key and returns the map as a success. */
    public static Result<Map<String, Object>> putContent(Result<?> result, Map<String, Object> map,
            String key, Map<String, Object> data) {
        map.put(key, result.getContent());
        return Result.success(data);
    }

    /** Logs the prefix followed by the value. */
    public static void logResult(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }
}
