/*
 * Bridge action that replies with SystemInfo.getLanguageCode() under the key languageCode in a
 * success result. It reads neither the activity nor the request's params.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.SystemInfo;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LanguageCodeAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String languageCode = SystemInfo.getLanguageCode();
        
        Map<String, Object> result = new LinkedHashMap<String, Object>();

        result.put("languageCode", languageCode);
        
        return Result.ok(result);
    }
}
