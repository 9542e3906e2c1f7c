package app.common.sdk.util;

import app.bridge.Logger2;
import app.bridge.Result;

import java.util.Map;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** Puts the result's content into the map under the key and returns the map as a success. */
    public static Result<Map<String, Object>> mapResult(Result<?> result, Map<String, Object> map,
            String key, Map<String, Object> data) {
        map.put(key, result.getContent());
        return Result.success(data);
    }

    /** Logs the prefix followed by the value. */
    public static void logCallback(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }
}
