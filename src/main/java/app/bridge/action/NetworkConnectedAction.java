/*
 * Bridge action that replies with SystemInfo.isOnline() under the key networkConnected, autoboxed
 * to Boolean in the map. It reads neither the activity nor the params.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.SystemInfo;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NetworkConnectedAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        boolean networkConnected = SystemInfo.isOnline();
        
        Map<String, Object> result = new LinkedHashMap<String, Object>();

        result.put("networkConnected", networkConnected);
        
        return Result.ok(result);
    }
}
