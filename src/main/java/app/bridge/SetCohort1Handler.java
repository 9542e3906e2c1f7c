/*
 * Handles a bridge request by reading the cohort string from its params and setting it as the
 * cohort1 property in PlayerLogManager. A missing params map or key sets null. A failure while
 * setting is logged, and success is returned anyway.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.common.ErrorResults;
import app.kakao.logging.PlayerLogManager;

import java.util.Map;

public final class SetCohort1Handler
implements Bridge.ActionHandler {
    private static final String TAG = "PlayerGameData";

    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
        Map params = request.params;
        String cohort = (String)(params!= null ? params.get("cohort") : null);
        ErrorResults.logDebug("setCohort1: ", cohort, TAG);
        try {
            PlayerLogManager.setProperty("cohort1", cohort);
        }
        catch (Exception exception) {
            Logger2.error(TAG, exception.toString(), exception);
        }
        return Result.success();
    }
}
