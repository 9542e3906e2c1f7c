/*
 * Bridge action that reports whether the push option named by "pushOption" is enabled, returning
 * success with a JSON object holding a single "enable" entry.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.util.json.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PushStatusQuery implements Bridge.ActionHandler {
    @Override // app.bridge.action.Bridge.ActionHandler
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeRequest) {
        Map<String, Object> map = bridgeRequest.params;
        // A missing option or params map passes null to isPushEnabled unchanged.
        String str = (String) (map != null ? map.get("pushOption") : null);
        LinkedHashMap<String, Object> jsonObject = new JsonObject();
        jsonObject.put("enable", GameSdkHelper.isPushEnabled(str));
        return Result.success(jsonObject);
    }
}
