/*
 * Bridge action that saves the "properties" map from the request onto the current local player and
 * logs the outcome through SessionManager.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.core.SessionManager;

import java.util.Map;

public final class CustomPropertiesSaver implements Bridge.ActionHandler {
    @Override // app.bridge.action.Bridge.ActionHandler
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeRequest) {
        // No player in the session gives error 3002 before the parameters are read; a missing
        // params map passes null on, which saveCustomProperties rejects with 4000 once logged in.
        if (LocalPlayer.current() == null) {
            return Result.error(3002, "local player is null");
        }
        Map<String, Object> map = bridgeRequest.params;
        Object obj = map != null ? map.get("properties") : null;
        Result<Void> saveCustomProperties = LocalPlayer.current().saveCustomProperties((Map) obj);
        SessionManager.instance.logResult("KGLocalPlayer", "saveCustomProperties", saveCustomProperties);
        return saveCustomProperties;
    }
}
