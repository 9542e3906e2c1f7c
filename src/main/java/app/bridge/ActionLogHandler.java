/*
 * Bridge action that writes the request's "logBody" map as an action log through SdkUtil, but only
 * while a session is logged in. Every outcome is timed and reported to GameSdkHelper.writeMetrics,
 * including a throw, which is reported with a null result.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.elneria.SdkUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ActionLogHandler implements Bridge.ActionHandler {
    public ActionLogHandler() {
    }

    @Override // app.bridge.action.Bridge.ActionHandler
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeRequest) {
        Result result;
        // A null params map or a missing key leaves map null.
        Map<String, Object> map = (Map) (bridgeRequest.params != null ? bridgeRequest.params.get("logBody") : null);
        Logger2.debug("LoggerBucket", "writeActionLog: " + map);
        long startNanos = System.nanoTime();
        System.currentTimeMillis();
        try {
            try {
                // The login is checked first: with no session the result is error 3002 and SdkUtil
                // is never called.
                if (!SessionManager.instance.isLoggedIn()) {
                    result = Result.error(3002);
                } else {
                    Result logResult = SdkUtil.writeActionLog(map);
                    result = new Result<>(logResult);
                }
            } catch (Exception e) {
                Logger2.error("LoggerBucket", e.toString(), e);
                // Exceptions from the write become error 4001 with the exception text, so the
                // bridge gets a result rather than a throw.
                result = Result.error(4001, e.toString());
            }
        } catch (Throwable t) {
            // Log the call with no result before passing the failure on
            long elapsed = System.nanoTime() - startNanos;
            GameSdkHelper.writeMetrics("LoggerBucket.writeActionLog", null, TimeUnit.NANOSECONDS.toMillis(elapsed));
            throw t;
        }
        // toMillis truncates, so 2,700,000 ns is reported as 2 ms.
        long elapsed = System.nanoTime() - startNanos;
        GameSdkHelper.writeMetrics("LoggerBucket.writeActionLog", result, TimeUnit.NANOSECONDS.toMillis(elapsed));
        return result;
    }
}
