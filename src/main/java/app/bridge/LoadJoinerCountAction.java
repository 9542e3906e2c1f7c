/*
 * Bridge action that returns the SNS-share joiner count info under joinerCount. Every branch,
 * including the exception handler, posts a result through JoinerCountCallback into the lock.
 * handle waits on that lock before it builds the reply.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.NoticeType;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoadJoinerCountAction implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		ContentLock<Result<SnsShareHelper.JoinerCountInfo>> callback = new ContentLock<Result<SnsShareHelper.JoinerCountInfo>>();
		JoinerCountCallback listener = new JoinerCountCallback(this, callback);
		LogRequest tracker = new LogRequest(TAG, "loadJoinerCount");
		
		try {
			Logger2.info(TAG, "loadJoinerCount");

			// When the feature check fails, no count is attempted and error 5001 is posted.
			if (GameSdkHelper.isSupportedFeature(NoticeType.snsShare)) {
				Result<Long> result = SdkUtil.countSnsJoiners();
				if(result.isSuccess() == false) {
					GameSdkHelper.postResultAndLog(new Result(result), listener, tracker);
				} else {
					long count = result.getData().longValue();
					// The raw count is wrapped in JoinerCountInfo, and its data map becomes the
					// reply.
					SnsShareHelper.JoinerCountInfo countInfo = new SnsShareHelper.JoinerCountInfo(count);
					
					GameSdkHelper.postResultAndLog(Result.success(countInfo), listener, tracker);
				}
			} else {
				Logger2.error(TAG, "SNS Share Feature is not enabled. Check your game settings on the admin page.");
				
				GameSdkHelper.postResultAndLog(Result.error(5001), listener, tracker);
			}
		} catch(Exception e) {
			Logger2.error(TAG, e.toString(), e);
			
			// Exceptions, including those from the count call, become error 4001 with the
			// exception text.
			GameSdkHelper.postResultAndLog(Result.error(4001, e.toString()), listener, tracker);
		} 
		callback.await(-1);

		Result<SnsShareHelper.JoinerCountInfo> joinerResult = callback.content;
    	if(joinerResult.isSuccess() == false) {
    		// Failures are copied into a new Result instead of being returned as is.
    		return new Result(joinerResult);
    	} else {
    		SnsShareHelper.JoinerCountInfo countInfo = (SnsShareHelper.JoinerCountInfo)joinerResult.getData();
    		
    		Map map = new LinkedHashMap();
    		map.put("joinerCount", countInfo.data);
    		return Result.success(map);
    	}
	}
	
	private static final String TAG = "KGSNSShare";
}
