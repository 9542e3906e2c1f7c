/*
 * Saves one ranking property by wrapping the request's key and value in a single-entry map and
 * passing it to GameSdkHelper.saveRankingProperties, then logs and reports the outcome the same
 * way as SaveRankingPropertiesAction.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SaveRankingPropertyAction implements Bridge.ActionHandler
{
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request)
    {
        String key = (String) (request.params != null ? request.params.get("key") : null);
        Object value = (request.params != null ? request.params.get("value") : null);
        // LinkedHashMap accepts a null key and a null value, so a request missing "key" or "value"
        // still sends a one-entry map holding nulls.
        Map dataParam = new LinkedHashMap();
        dataParam.put(key, value);
        String subkey = null;
        if ((request.params != null ? request.params.containsKey("subkey") : false)) {
            subkey = (String) (request.params != null
                ? request.params.get("subkey") : null);
        }
        Result<?> saveRankingResult = GameSdkHelper.saveRankingProperties(subkey, dataParam);
        if (subkey == null) {
            SessionManager.instance.logResult("KGLeaderboard", "saveRankingProperty", saveRankingResult);
        } else {
            SessionManager.instance.logResult("KGLeaderboard", "saveRankingProperty_subkey", saveRankingResult);
        }
        if (!saveRankingResult.isSuccess()) {
            return new Result(saveRankingResult);
        }
        // Success returns no data, dropping whatever the save result carried.
        return Result.success();
    }
}
