/*
 * Passes an analytics event from the request params (category, action, optional label and numeric
 * value) to GameSdkHelper.accumulateLogValue and returns its result.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

public final class AnalyticsEventHandler implements Bridge.ActionHandler {
    public AnalyticsEventHandler() {
    }

    @Override // app.bridge.action.Bridge.ActionHandler
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeRequest) {
        // "value" must be present and a Number, or the cast or longValue() throws; label stays
        // null unless its key exists.
        return GameSdkHelper.accumulateLogValue((String) (bridgeRequest.params != null ? bridgeRequest.params.get("category") : null), (String) (bridgeRequest.params != null ? bridgeRequest.params.get("action") : null), bridgeRequest.params != null && bridgeRequest.params.containsKey("label") ? (String) (bridgeRequest.params != null ? bridgeRequest.params.get("label") : null) : null, ((Number) (bridgeRequest.params != null ? bridgeRequest.params.get("value") : null)).longValue());
    }
}
