/*
 * Bridge action that writes the response param to the debug log under the tag
 * InterfaceBrokerManager, then replies success. A missing value is logged as the text null.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;

public final class UnityResponseLogAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String response = (String)
                (message.params != null ? message.params.get("response") : null);
        
        Logger2.debug("InterfaceBrokerManager", "Response String From Unity: " + response);
        
        return Result.ok();
    }
}
