/*
 * Bridge action that replies with SdkCore.getSdkVersion() under the key sdkVersion in a success
 * result. It reads neither the activity nor the request's params.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.core.SdkCore;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SdkVersionAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String sdkVersion = SdkCore.getSdkVersion();
        
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        
        result.put("sdkVersion", sdkVersion);
        
        return Result.ok(result);
    }
}
