/*
 * Bridge action that writes the "logBody" map as a round log through SdkUtil when logged in,
 * timing the call and reporting every outcome to GameSdkHelper.writeMetrics under
 * "LoggerBucket.writeRoundLog".
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.core.SessionManager;

import app.elneria.SdkUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class RoundLogWriter implements Bridge.ActionHandler {
    @Override // app.bridge.action.Bridge.ActionHandler
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeRequest) {
        Map<String, Object> map = bridgeRequest.params;
        Object obj = map != null ? map.get("logBody") : null;
        Logger2.debug("LoggerBucket", "writeRoundLog: " + obj);
        // This nanoTime start is used for every duration below; TimeUnit truncates to whole
        // milliseconds, so 2,900,000 ns is recorded as 2 ms.
        long nanoTime = System.nanoTime();
        System.currentTimeMillis();
        long j = -1;
        try {
            try {
                if (SessionManager.instance.isLoggedIn()) {
                    // "logBody" is cast to Map, so a value of another type fails here and is
                    // reported as 4001.
                    Result writeRoundLog = SdkUtil.writeRoundLog((Map) obj);
                    Result apiResult = new Result<>(writeRoundLog);
                    j = System.nanoTime();
                    long j2 = j - nanoTime;
                    GameSdkHelper.writeMetrics("LoggerBucket.writeRoundLog", apiResult, TimeUnit.NANOSECONDS.toMillis(j2));
                    return apiResult;
                }
                // Not logged in returns 3002 without touching SdkUtil, still with metrics.
                Result errorCode = Result.error(3002);
                j = System.nanoTime();
                long j3 = j - nanoTime;
                GameSdkHelper.writeMetrics("LoggerBucket.writeRoundLog", errorCode, TimeUnit.NANOSECONDS.toMillis(j3));
                return errorCode;
            } catch (Exception e) {
                Logger2.error("LoggerBucket", e.toString(), e);
                Result error2 = Result.error(4001, e.toString());
                j = System.nanoTime();
                long j4 = j - nanoTime;
                GameSdkHelper.writeMetrics("LoggerBucket.writeRoundLog", error2, TimeUnit.NANOSECONDS.toMillis(j4));
                return error2;
            }
        } catch (Throwable th) {
            j = System.nanoTime();
            long j5 = j - nanoTime;
            GameSdkHelper.writeMetrics("LoggerBucket.writeRoundLog", null, TimeUnit.NANOSECONDS.toMillis(j5));
            throw th;
        }
    }
}
