package app.bridge.action;

import android.app.Activity;

import app.bridge.Logger;
import app.bridge.Result;
import app.bridge.action.InterfaceBroker.ActionHandler;
import app.bridge.action.InterfaceBroker.BridgeRequest;

public final class UnityResponseLogAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String response = (String)
                (message.params != null ? message.params.get("response") : null);
        
        // This is a debug log only. A missing response is concatenated as the text null, and the
        // request reports success.
        Logger.debug("InterfaceBrokerManager", "Response String From Unity: " + response);
        
        return Result.ok();
    }
}
