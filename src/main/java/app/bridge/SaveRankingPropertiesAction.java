/*
 * Saves a map of ranking properties from a bridge request through GameSdkHelper, logs the outcome
 * under a name that depends on whether a subkey was given, and returns a bare success or a Result
 * built from the failure.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;

import java.util.Map;

public final class SaveRankingPropertiesAction implements Bridge.ActionHandler
{
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request)
    {
        Map dataParam = (Map) (request.params != null ? request.params.get("properties") : null);
        String subkey = null;
        // A "subkey" key that is present with a null value leaves subkey null, so the call is
        // logged as the plain saveRankingProperties.
        if ((request.params != null ? request.params.containsKey("subkey") : false)) {
            subkey = (String) (request.params != null
                ? request.params.get("subkey") : null);
        }
        Result<?> dataResult = GameSdkHelper.saveRankingProperties(subkey, dataParam);
        if (subkey == null) {
            SessionManager.instance.logResult("KGLeaderboard", "saveRankingProperties", dataResult);
        } else {
            SessionManager.instance.logResult("KGLeaderboard", "saveRankingProperties_subkey", dataResult);
        }
        if (!dataResult.isSuccess()) {
            return new Result(dataResult);
        }
        return Result.success();
    }
}
