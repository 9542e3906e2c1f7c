/*
 * Bridge action that turns the push option named by "pushOption" on or off using the "enable"
 * flag.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import java.util.Map;

public final class PushSettingUpdater implements Bridge.ActionHandler {
    @Override // app.bridge.action.Bridge.ActionHandler
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeRequest) {
        Map<String, Object> map = bridgeRequest.params;
        String str = (String) (map != null ? map.get("pushOption") : null);
        // "enable" must be present as a Boolean; a missing value or params map unboxes null and
        // throws to the caller.
        return GameSdkHelper.setPushEnabled(str, ((Boolean) (map != null ? map.get("enable") : null)).booleanValue());
    }
}
