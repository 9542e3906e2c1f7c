/*
 * Bridge action that checks the one permission named by the permission param through
 * SdkUtil.checkPermission, without the timing and exception mapping that the list-based check
 * uses.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.elneria.SdkUtil;
import app.common.result.helper.ErrorResults;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CheckSinglePermissionAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String permission = (String)
                (message.params != null ? message.params.get("permission") : null);
        
        Result<Boolean> result = SdkUtil.checkPermission(context, permission);
        
        // A failed check is returned as a new Result built from it. Success goes to
        // ErrorResults.build with an empty map and the key granted.
        if (!result.isSuccess()) {
            return new Result<Boolean>(result);
        }
        
        Map<String, Object> content = new LinkedHashMap<String, Object>();
        
        return ErrorResults.build(result, content, "granted", content);
    }
}
