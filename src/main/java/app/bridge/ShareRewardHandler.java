/*
 * Bridge action that reports whether the link share for the request's "code" has already been
 * rewarded, returning the answer from handle. The guards run first, then pending saved share
 * rewards are sent, then SdkUtil.isSnsShareRewarded is checked for the session's share sequence.
 * Every outcome is posted to ShareRewardCallback, which fills the ContentLock awaited at the end.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.NoticeType;
import app.core.SessionManager;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;
import app.promotion.popup.SnsShareData;
import app.util.ContentLock;

import app.shared.code.outline.ErrorResults;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ShareRewardHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
        Map<String, Object> params = request.params;
        String code = params != null ? (String) params.get("code") : null;
        ContentLock contentLock = new ContentLock();
        ResultCallback<Boolean> callback = new ShareRewardCallback(this, contentLock);
        LogRequest logRequest = new LogRequest("KGSNSShare", "loadShareRewardInfo");

        try {
            Logger2.info("KGSNSShare", "loadShareRewardInfo: " + code);
            // A disabled SNS share feature gives 5001 and missing session share data gives 1001;
            // unlike shareContentsLink, there is no activity check.
            if (!GameSdkHelper.isSupportedFeature(NoticeType.snsShare)) {
                Logger2.error("KGSNSShare", "SNS Share Feature is not enabled. Check your game settings on the admin page.");
                GameSdkHelper.postResultAndLog(Result.error(5001), callback, logRequest);
            } else {
                SnsShareData snsShare = SessionManager.instance.getSnsShareData();
                if (snsShare == null) {
                    GameSdkHelper.postResultAndLog(Result.error(1001), callback, logRequest);
                } else {
                    // Saved rewards must be sent successfully before the check runs; if sending
                    // fails, that error is returned in place of a reward status.
                    Result innerResult = SdkUtil.sendSavedSnsShareRewards();
                    if (!innerResult.isSuccess()) {
                        GameSdkHelper.postResultAndLog(new Result(innerResult), callback, logRequest);
                    } else {
                        // The check uses the linkShare type together with snsShare.seq and the
                        // request's code.
                        Result<Boolean> boolResult = SdkUtil.isSnsShareRewarded(snsShare.seq, SnsShareData.ShareType.linkShare, code);
                        GameSdkHelper.postResultAndLog(boolResult, callback, logRequest);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions become 4001 and go to the same callback, so the await still gets a
            // result.
            Logger2.error("KGSNSShare", e.toString(), e);
            GameSdkHelper.postResultAndLog(Result.error(4001, e.toString()), callback, logRequest);
        }

        contentLock.await(-1L);
        Result<Boolean> result = (Result<Boolean>) contentLock.content;
        // Errors pass through as a new Result; a success becomes a map with an "isReward" field
        // through ErrorResults.withField.
        if (!result.isSuccess()) {
            return new Result(result);
        }
        LinkedHashMap data = new LinkedHashMap<>();
        return ErrorResults.withField(result, data, "isReward", data);
    }
}
