/*
 * Bridge action that asks the SDK whether the new badge is enabled and answers with a map whose
 * "result" key holds the boolean. A user who is not logged in gets code 3002 before any SDK call.
 */
package torbetro;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.util.ContentLock;
import app.common.result.helper.ErrorResults;

import com.kakao.reach.ingame.IngameService;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NewBadgeHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeReq) {
        try {
            if (!SessionManager.instance.isLoggedIn()) {
                return Result.error(3002);
            }
            ContentLock<Result<Boolean>> waiter = new ContentLock<>();
            // The handler blocks on the lock until NewBadgeCallback fills it, either from
            // onSuccess or from onFailure.
            IngameService.isEnableNewBadge(new NewBadgeCallback(this, waiter));
            // Waits until the callback has stored the result
            waiter.await(-1L);
            Result<Boolean> result = (Result<Boolean>) waiter.content;
            if (!result.isSuccess()) {
                return new Result<>(result);
            }
            // Example: a true answer yields the reply data {"result": true}.
            boolean isEnableNewBadge = result.getData().booleanValue();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", Boolean.valueOf(isEnableNewBadge));
            return Result.success(data);
        } catch (Exception e) {
            return ErrorResults.exception(e, "KakaoIngameService", e, 4001);
        }
    }
}
