package app.common.util;

import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ResultCallback;

/**
 * Code the build outlined from several call sites into one place.
 */
public final class ErrorResults {

    /** Logs the exception and posts it to the callback on the main thread as an error Result. */
    public static <T> void reportError(Throwable e, String tag, Throwable cause, int code,
            ResultCallback<T> callback) {
        Logger2.error(tag, e.toString(), cause);
        GameSdkHelper.postResult(Result.<T>error(code, e.toString()), callback);
    }

    /** Logs the prefix followed by the value. */
    public static void logCallbackResult(String prefix, Object value, String tag) {
        Logger2.debug(tag, prefix + value);
    }

    /** The text followed by the number. */
    public static String format(String text, int value) {
        return text + value;
    }
}
