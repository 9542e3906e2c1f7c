/*
 * Bridge action that looks up the advertising ID for the calling activity and replies with a
 * success result holding it under the key advertisingId.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.util.AdvertisingIdProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdvertisingIdAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        // The request's params are not read; only the activity is passed on.
        String advertisingId = AdvertisingIdProvider.getAdvertisingId(context);
        
        Map<String, Object> result = new LinkedHashMap<String, Object>();

        result.put("advertisingId", advertisingId);
        
        return Result.ok(result);
    }
}
