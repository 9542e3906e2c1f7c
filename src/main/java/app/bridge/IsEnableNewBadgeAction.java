/*
 * Bridge action that asks the in-game service whether a new badge is enabled and returns the
 * boolean under result. It waits on a lock that IsEnableNewBadgeCallback fills, which turns the
 * asynchronous answer into a synchronous reply. Any exception becomes error 4001.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import torbetro.KakaoManager;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;
import app.common.result.helper.ErrorResults;

import com.kakao.reach.ingame.IngameService;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IsEnableNewBadgeAction implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		try {
			if (SessionManager.instance.isLoggedIn() == false) {
				return Result.error(3002);
			}
			
			ContentLock<Result<Boolean>> callback = new ContentLock<Result<Boolean>>();
			IsEnableNewBadgeCallback listener = new IsEnableNewBadgeCallback(this, callback);
			LogRequest tracker = new LogRequest(TAG, "isEnableNewBadge");
			
			// When this second login check fails, the lock is filled and released right here, so
			// the await below does not depend on a service call.
			if (KakaoManager.isLoggedIn() == false) {
				Result errorResult = Result.error(7202);
				callback.setContent(errorResult);
				callback.unlock();
				
				tracker.reportResult(errorResult);
			} else {
				IngameService.isEnableNewBadge(new BooleanResponseCallback(listener, tracker));
			}
			
			callback.await(-1);
			Result<Boolean> result = callback.content;
			if(result.isSuccess() == false) {
				return new Result(result);
			}
			
			// A success carrying null data throws here and falls through to the 4001 handler.
			boolean value = result.getData().booleanValue();
			
			Map map = new LinkedHashMap();
			map.put("result", value);
			
			return Result.success(map);
		} catch(Exception e) {
			return ErrorResults.errorResult(e, TAG, e, 4001);
		}
	}
	
	private static final String TAG = "KGKakaoInReachGameService";
}
