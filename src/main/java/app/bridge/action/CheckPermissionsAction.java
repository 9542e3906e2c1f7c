/*
 * Bridge action that reports whether the activity holds every permission in the request's
 * permissions list. It checks its inputs and maps exceptions to error code 4000 or 4001. A
 * Stopwatch times the check, and GameSdkHelper.writeMetrics records the timing on every exit.
 * Failures return as their own Result and successes go through ErrorResults.build.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.GameSdkHelper;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.elneria.SdkUtil;
import app.util.Stopwatch;
import app.common.result.helper.ErrorResults;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CheckPermissionsAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        // The unchecked cast runs before the try, so a params value that is not a List throws
        // ClassCastException here, with no metrics and no error code.
        List<String> permissions = (List<String>)
                (message.params != null ? message.params.get("permissions") : null);
        
        Logger2.info("PermissionManager", "checkPermissions: " + context + " : " + permissions);
        
        Stopwatch stopwatch = new Stopwatch("KGApplication.checkPermissions");
        
        Result<Boolean> result;
        
        try {
            try {
                if (context == null) {
                    result = Result.error(4000, "activitiy is null");
                }
                else if (permissions == null) {
                    result = Result.error(4000, "permissions is null");
                }
                else {
                    result = Result.ok(Boolean.valueOf(SdkUtil.hasAllPermissions(context, permissions)));
                }
            }
            catch (IllegalArgumentException e) {
                // This catch stays ahead of the Exception catch because IllegalArgumentException
                // is a subclass of Exception. Argument errors map to 4000 and anything else to
                // 4001.
                Logger2.error("PermissionManager", e.toString(), e);
                result = Result.error(4000, e.toString());
            }
            catch (Exception e) {
                Logger2.error("PermissionManager", e.toString(), e);
                result = Result.error(4001, e.toString());
            }
        }
        catch (Throwable e) {
            // Only what escapes the inner catches lands here, such as an Error. It still stops the
            // timer and records metrics with a null result before rethrowing.
            stopwatch.stop();
            GameSdkHelper.writeMetrics(stopwatch.name, null, stopwatch.elapsedMillis());
            throw e;
        }
        
        stopwatch.stop();
        
        GameSdkHelper.writeMetrics(stopwatch.name, result, stopwatch.elapsedMillis());
        
        if (!result.isSuccess()) {
            return new Result<Boolean>(result);
        }
        
        Map<String, Object> content = new LinkedHashMap<String, Object>();
        
        return ErrorResults.build(result, content, "granted", content);
    }
}
