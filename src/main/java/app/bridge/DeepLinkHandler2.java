/*
 * Shows the starting promotion popups and blocks the calling thread on a ContentLock until
 * WaiterCallback stores their Result. A failure comes back wrapped in a new Result; a success goes
 * through ErrorResults.mapResult with the key "deepLinkUrl" and a fresh LinkedHashMap.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.common.sdk.util.ErrorResults;
import app.util.ContentLock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeepLinkHandler2 implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest query) {
        ContentLock waiter = new ContentLock();
        GameSdkHelper.showStartingPromotionPopups(activity, new WaiterCallback(this, waiter));
        waiter.await(-1L);

        // Read only after await returns, by which time WaiterCallback has stored the Result.
        Result<String> sdkResult = (Result<String>)waiter.content;

        if (!sdkResult.isSuccess()) {
            return new Result<>(sdkResult);
        }

        Map result = new LinkedHashMap<>();

        return ErrorResults.mapResult(sdkResult, result, "deepLinkUrl", result);
    }
}
