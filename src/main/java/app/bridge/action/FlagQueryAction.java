package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.elneria.ElneriaConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FlagQueryAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        // Reports ElneriaConfig.isWhitelisted(), boxed as a Boolean under the generic key result,
        // in a success result.
        boolean result = ElneriaConfig.isWhitelisted();
        
        Map<String, Object> result2 = new LinkedHashMap<String, Object>();

        result2.put("result", result);
        
        return Result.ok(result2);
    }
}
