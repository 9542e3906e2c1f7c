/*
 * Bridge action that asks for required and optional permissions through
 * SdkUtil.checkPermissionsWithRationale and replies with its boolean under granted. The presence
 * of the optionalGuarantee key picks the path. With the key, the theme map and the guarantee flag
 * come from params. Without it, a default theme gets only a resolved icon resource ID and the
 * guarantee is false. Every path that returns gives a success result, even when permissions are
 * denied.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.ThemeParams;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.elneria.SdkUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RequestPermissionsWithOptionalAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        List<String> permissions = (List<String>)
                (message.params != null ? message.params.get("permissions") : null);
        
        List<String> optionalPermissions = (List<String>)
                (message.params != null ? message.params.get("optionalPermissions") : null);
        
        boolean result;
        
        if (message.params != null && message.params.containsKey("optionalGuarantee")) {
            ThemeParams theme = new ThemeParams((Map)
                    (message.params != null ? message.params.get("theme") : null));
            
            // If the key is present with a null value, unboxing throws NullPointerException; a
            // non-Boolean value throws ClassCastException.
            boolean optionalGuarantee = (Boolean)
                    (message.params != null ? message.params.get("optionalGuarantee") : null);
            
            result = SdkUtil.checkPermissionsWithRationale(context, permissions, optionalPermissions,
                    optionalGuarantee, theme);
        }
        else {
            String iconResourceId = (String)
                    (message.params != null ? message.params.get("iconResourceId") : null);
            
            // getIdentifier returns 0 for a name with no drawable in this package, so an unmatched
            // name goes 0 then -1. A missing name goes straight to -1.
            int resId = iconResourceId == null ? -1 : context.getResources().getIdentifier(iconResourceId,
                    "drawable", context.getPackageName());
            
            if (resId <= 0) {
                resId = -1;
            }
            
            ThemeParams theme = new ThemeParams();
            
            Map<String, Object> themeParams = theme.data;
            if (themeParams != null) {
                themeParams.put("iconResourceId", resId);
            }
            
            result = SdkUtil.checkPermissionsWithRationale(context, permissions, optionalPermissions, false,
                    theme);
        }
        
        Map<String, Object> content = new LinkedHashMap<String, Object>();
        content.put("granted", result);
        
        return Result.ok(content);
    }
}
