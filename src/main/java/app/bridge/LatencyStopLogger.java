/*
 * Bridge action that ends a latency measurement begun by LatencyStartLogger: it finds the
 * TrackedCall for the same category, action and label, reads its elapsed milliseconds and adds
 * them to the logged value through GameSdkHelper.accumulateLogValue.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;

import app.common.base.util.ErrorResults;

import java.util.Map;

public final class LatencyStopLogger implements Bridge.ActionHandler {
    @Override // app.bridge.action.Bridge.ActionHandler
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeRequest) {
        Map<String, Object> map = bridgeRequest.params;
        String label = null;
        String category = (String) (map != null ? map.get("category") : null);
        String action = (String) (map != null ? map.get("action") : null);
        if ((map != null ? map.containsKey("label") : false) && map != null) {
            label = (String) map.get("label");
        }
        Logger2.info("LoggerBucket", ErrorResults.concat("stopLatencyCheck: ", category, " : ", action, " :  ").append(label).toString());
        try {
            // Same validation as the start action: empty category first, then empty action, each
            // giving 4000; exceptions become 4001.
            if (TextUtils.isEmpty(category)) {
                Logger2.error("LoggerBucket", "category is null");
                return Result.error(4000, "category is null");
            } else if (TextUtils.isEmpty(action)) {
                Logger2.error("LoggerBucket", "action is null");
                return Result.error(4000, "action is null");
            } else {
                // A null lookup means no matching start was registered, reported as 4002, a
                // separate code from the 4000 input errors.
                TrackedCall call = TrackedCall.find(category, action, label);
                if (call == null) {
                    Logger2.error("LoggerBucket", "startLatencyCheck is not called.");
                    return Result.error(4002, "startLatencyCheck is not called.");
                }
                // For example, if elapsedMillisOf returns 350, the log reads
                // "stopLatencyCheck(latency) 350" and 350 is accumulated under that category,
                // action and label.
                long elapsedMillisOf = TrackedCall.elapsedMillisOf(call);
                Logger2.info("LoggerBucket", "stopLatencyCheck(latency) " + elapsedMillisOf);
                GameSdkHelper.accumulateLogValue(category, action, label, elapsedMillisOf);
                return Result.success();
            }
        } catch (Exception e) {
            return ErrorResults.fromException(e, "LoggerBucket", e, 4001);
        }
    }
}
