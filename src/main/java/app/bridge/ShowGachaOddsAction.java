/*
 * Bridge action that opens the configured gacha odds page in an in-app web view and returns the
 * string it yields under deepLinkUrl. Results arrive through GachaOddsCallback into a lock that
 * handle waits on.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;
import app.elneria.ElneriaConfig;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;
import app.common.result.helper.ErrorResults;

import java.util.LinkedHashMap;

public final class ShowGachaOddsAction implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		ContentLock<Result<String>> callback = new ContentLock<Result<String>>();
		GachaOddsCallback listener = new GachaOddsCallback(this, callback);
		
		Logger2.info(TAG, "[showGachaOddsView]");
		
		try {
			String url = ElneriaConfig.getString("gachaOddsUrl", null);
			if(TextUtils.isEmpty(url) == true) {
				// An empty or missing URL posts error 5001 without a log request, so this case is
				// not tracked.
				GameSdkHelper.postResult(Result.error(5001), listener);
			} else {
				LogRequest tracker = new LogRequest(TAG, "showGachaOddsView");
				GameSdkHelper.showInAppWebView(act, ElneriaConfig.getString("gachaOddsUrl", null), listener, tracker);
			}
		} catch(Exception e) {
			// Exceptions are posted to the same listener as error 4001, so the lock still receives
			// a result.
			ErrorResults.postErrorResult(e, TAG, e, 4001, listener);
		}
		
    	callback.await(-1);

    	Result<String> stringResult = callback.content;
    	if(stringResult.isSuccess() == false) {
    		return new Result(stringResult);
    	} else {
    		LinkedHashMap map = new LinkedHashMap();
    		return ErrorResults.putResultData(stringResult, map, "deepLinkUrl", map);
    	}
	}
	
	private static final String TAG = "KGSupport";
}
