/*
 * Bridge action that replies with SystemInfo.getPlatformName() under the key osName in a success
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

public final class OsNameAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String osName = SystemInfo.getPlatformName();
        
        Map<String, Object> result = new LinkedHashMap<String, Object>();

        result.put("osName", osName);
        
        return Result.ok(result);
    }
}
