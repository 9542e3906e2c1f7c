/*
 * Writes the request's "logBody" map as an item log through SdkUtil when a session is logged in,
 * and turns a missing login or an exception into an error result. The elapsed time of every call,
 * even one that throws, goes to GameSdkHelper.writeMetrics.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.elneria.SdkUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ItemLogHandler implements Bridge.ActionHandler {
    public ItemLogHandler() {
    }

    @Override // app.bridge.action.Bridge.ActionHandler
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeRequest) {
        Result result;
        // If params is null or lacks "logBody", map is null.
        Map<String, Object> map = (Map) (bridgeRequest.params != null ? bridgeRequest.params.get("logBody") : null);
        Logger2.debug("LoggerBucket", "writeItemLog: " + map);
        long startNanos = System.nanoTime();
        System.currentTimeMillis();
        try {
            try {
                // Without a login the handler returns error 3002 and never calls writeItemLog.
                if (!SessionManager.instance.isLoggedIn()) {
                    result = Result.error(3002);
                } else {
                    Result logResult = SdkUtil.writeItemLog(map);
                    result = new Result<>(logResult);
                }
            } catch (Exception e) {
                Logger2.error("LoggerBucket", e.toString(), e);
                // A failed write returns error 4001 with the exception's text instead of
                // propagating.
                result = Result.error(4001, e.toString());
            }
        } catch (Throwable t) {
            // Log the call with no result before passing the failure on
            long elapsed = System.nanoTime() - startNanos;
            GameSdkHelper.writeMetrics("LoggerBucket.writeItemLog", null, TimeUnit.NANOSECONDS.toMillis(elapsed));
            throw t;
        }
        // Whole milliseconds only: 999,999 ns reports 0 ms.
        long elapsed = System.nanoTime() - startNanos;
        GameSdkHelper.writeMetrics("LoggerBucket.writeItemLog", result, TimeUnit.NANOSECONDS.toMillis(elapsed));
        return result;
    }
}
