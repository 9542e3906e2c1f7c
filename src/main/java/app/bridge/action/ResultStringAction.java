/*
 * Bridge action that replies with the string from SdkUtil.getFirebaseIid under the generic key
 * result in a success result, ignoring the request's params.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.elneria.SdkUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultStringAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String result = SdkUtil.getFirebaseIid();
        
        Map<String, Object> result2 = new LinkedHashMap<String, Object>();

        result2.put("result", result);
        
        return Result.ok(result2);
    }
}
