/*
 * Bridge action that replies with SystemInfo.getDeviceId() under the key deviceId in a success
 * result. It reads neither the activity nor the request's params.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.SystemInfo;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeviceIdAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String deviceId = SystemInfo.getDeviceId();
        
        Map<String, Object> result = new LinkedHashMap<String, Object>();

        result.put("deviceId", deviceId);
        
        return Result.ok(result);
    }
}
