/*
 * Bridge action that starts a latency measurement keyed by category, action and optional label;
 * LatencyStopLogger later looks up the same key to compute the elapsed time.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;

import app.common.base.util.ErrorResults;

import java.util.Map;

public final class LatencyStartLogger implements Bridge.ActionHandler {
    @Override // app.bridge.action.Bridge.ActionHandler
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeRequest) {
        Map<String, Object> map = bridgeRequest.params;
        String label = null;
        String category = (String) (map != null ? map.get("category") : null);
        String action = (String) (map != null ? map.get("action") : null);
        // The label is read only when the key exists, so an absent label and one mapped to null
        // both give null.
        if ((map != null ? map.containsKey("label") : false) && map != null) {
            label = (String) map.get("label");
        }
        Logger2.info("LoggerBucket", ErrorResults.concat("startLatencyCheck: ", category, " : ", action, " :  ").append(label).toString());
        try {
            // Category is checked before action, so a request missing both reports only the
            // category error 4000; any exception while registering becomes 4001.
            if (TextUtils.isEmpty(category)) {
                Logger2.error("LoggerBucket", "category is null");
                return Result.error(4000, "category is null");
            } else if (TextUtils.isEmpty(action)) {
                Logger2.error("LoggerBucket", "action is null");
                return Result.error(4000, "action is null");
            } else {
                TrackedCall.register(category, action, label);
                return Result.success();
            }
        } catch (Exception e) {
            return ErrorResults.fromException(e, "LoggerBucket", e, 4001);
        }
    }
}
