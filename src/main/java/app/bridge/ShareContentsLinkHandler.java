/*
 * Bridge action that shares a content link for the request's "code" and returns the outcome from
 * handle. It checks the SNS share feature and the activity, loads the session's share data, then
 * starts a FacebookShareTask with a ShowResultCallback built from the handler's callback and log
 * request. handle awaits the ContentLock and returns the stored Result as it is.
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

import java.util.Map;

public final class ShareContentsLinkHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
        Map<String, Object> params = request.params;
        String code = params != null ? (String) params.get("code") : null;
        ContentLock contentLock = new ContentLock();
        MarkAsReadCallback callback = new MarkAsReadCallback(this, contentLock);
        LogRequest logRequest = new LogRequest("KGSNSShare", "shareContentsLink");

        try {
            Logger2.info("KGSNSShare", "shareContentsLink: " + code);
            // Guard order: a disabled feature gives 5001, a null or finishing activity gives 4000,
            // and missing share data gives 1001. Each result is posted and logged through the same
            // callback.
            if (!GameSdkHelper.isSupportedFeature(NoticeType.snsShare)) {
                Logger2.error("KGSNSShare", "SNS Share Feature is not enabled. Check your game settings on the admin page.");
                GameSdkHelper.postResultAndLog(Result.error(5001), callback, logRequest);
            } else if (activity == null || activity.isFinishing()) {
                Logger2.error("KGSNSShare", "shareContentsLink: activity is null or finishing.");
                GameSdkHelper.postResultAndLog(Result.error(4000, "activity is null or finishing."), callback, logRequest);
            } else {
                SnsShareData snsShare = SessionManager.instance.getSnsShareData();
                if (snsShare == null) {
                    GameSdkHelper.postResultAndLog(Result.error(1001), callback, logRequest);
                } else {
                    ShowResultCallback cb = new ShowResultCallback(callback, logRequest);
                    // The share runs through SdkUtil.executeAsync, so handle reaches the await
                    // below before the task has finished.
                    SdkUtil.executeAsync(new FacebookShareTask(activity, snsShare, code, cb));
                }
            }
        } catch (Exception e) {
            Logger2.error("KGSNSShare", e.toString(), e);
            // Exceptions are posted as 4001, so the await below still gets a result.
            GameSdkHelper.postResultAndLog(Result.error(4001, e.toString()), callback, logRequest);
        }

        contentLock.await(-1L);
        // Unlike the reward handler, this returns the stored Result without reshaping it.
        return (Result) contentLock.content;
    }
}
