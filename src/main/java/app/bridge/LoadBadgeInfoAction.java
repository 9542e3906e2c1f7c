/*
 * Bridge action that decides whether a new SNS-share badge should show and returns the answer
 * under hasNewBadge. It counts joiners, reads the hasNewJoiner flag from the count info, and
 * compares the share data's seq with the seq saved for this player. The answer passes through
 * BadgeInfoCallback2 into a lock that the handler then waits on.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;
import app.promotion.popup.SnsShareData;
import app.referrer.ReferrerHelper;
import app.util.ContentLock;
import app.common.result.helper.ErrorResults;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoadBadgeInfoAction implements Bridge.ActionHandler {
	@Override
	public Result<?> handle(Activity act, Bridge.BridgeRequest req) {
		ContentLock<Result<Boolean>> callback = new ContentLock<Result<Boolean>>();
		BadgeInfoCallback2 listener = new BadgeInfoCallback2(this, callback);
		LogRequest tracker = new LogRequest(TAG, "loadBadgeInfo");
		Result<Long> result = SdkUtil.countSnsJoiners();
		if(result.isSuccess() == false) {
			// A failed count is passed on with its own code and message, and false as data.
			GameSdkHelper.postResultAndLog(new Result(result.getCode(), result.getMessage(), Boolean.valueOf(false)), listener, tracker);
		} else {
			long count = result.getData().longValue();
			SnsShareHelper.JoinerCountInfo countInfo = new SnsShareHelper.JoinerCountInfo(count);

			Map countData = countInfo.data;
			// The flag must be present: a null map or a missing entry throws when the value is
			// unboxed, and handle has no catch.
			boolean hasNewJoiner = (Boolean)(countData != null ? countData.get("hasNewJoiner") : null);
			
			SnsShareData data = SessionManager.instance.getSnsShareData();
			// Without share data, only the joiner flag decides.
			if (data == null) {
				GameSdkHelper.postResultAndLog(Result.success(Boolean.valueOf(hasNewJoiner)), listener, tracker);
			} else {
				long seq = data.seq;
				String userKey = SessionManager.instance.getPlayerId();
				
				long preSeq = ReferrerHelper.loadSeq(SessionManager.instance.context, userKey);
				Logger2.debug(TAG, "preSeq: " + preSeq + ", seq: " + seq);
				
				// Example: saved seq 5 and current seq 6 give true even when there is no new
				// joiner.
				boolean seqChanged = preSeq != seq;
				boolean newJoiner = hasNewJoiner;
				GameSdkHelper.postResultAndLog(Result.success(Boolean.valueOf(seqChanged || newJoiner)), listener, tracker);
			}
		} 
		callback.await(-1);

		Result<Boolean> boolResult = callback.content;
    	if(boolResult.isSuccess() == false) {
    		return new Result(boolResult);
    	} else {
    		LinkedHashMap map = new LinkedHashMap();
    		return ErrorResults.putResultData(boolResult, map, "hasNewBadge", map);
    	}
	}
	
	private static final String TAG = "KGSNSShare";
}
