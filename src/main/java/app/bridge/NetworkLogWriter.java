/*
 * Writes a network log body through SdkUtil, but only for a logged-in session, and records call
 * metrics with the elapsed time. A logged-out session gets error 3002, and an exception becomes
 * error 4001 carrying the exception text.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.core.SessionManager;

import app.elneria.SdkUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class NetworkLogWriter implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest r) {
        Map<String, Object> data = r.params;
        // A null params map or a missing logBody leaves the body null, and it is passed on as is.
        Map<String, Object> logBody = (Map<String, Object>) (data == null ? null : data.get("logBody"));
        Logger2.debug("LoggerBucket", "writeNetworkLog: " + logBody);
        // nanoTime gives a monotonic start point. For example, a gap of 2,500,000 ns is reported
        // as 2 ms because toMillis truncates.
        long st = System.nanoTime();
        System.currentTimeMillis();
        Result<?> ret = null;
        try {
            try {
                if (!SessionManager.instance.isLoggedIn()) {
                    ret = Result.error(3002);
                } else {
                    ret = new Result<>(SdkUtil.writeNetworkLog(logBody));
                }
            } catch (Exception ex) {
                Logger2.error("LoggerBucket", ex.toString(), ex);
                ret = Result.error(4001, ex.toString());
            }
        } finally {
            // the call duration is logged on every exit, with a null result if an error escaped
            GameSdkHelper.writeMetrics("LoggerBucket.writeNetworkLog", ret, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - st));
        }
        return ret;
    }
}
