/*
 * Checks the activity, a numeric promotionSeq and promotion support, and posts a 4000 or 5001
 * result straight to the callback when one fails; otherwise a PromotionPopupTask runs
 * asynchronously with a loading indicator. Either way the FutureCallback fills the ContentLock,
 * and the calling thread waits on it before building the reply.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.NoticeType;
import app.kakao.logging.LogRequest;
import app.permission.LoadingHelper;
import app.util.ContentLock;

import java.util.LinkedHashMap;

/**
 * Shows the starting promotion with the given seq ("promotionSeq") and blocks until it closes;
 * replies {deepLinkUrl}.
 */
public final class PromotionPopupHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
        ContentLock contentLock = new ContentLock();
        FutureCallback futureCallback = new FutureCallback(null, contentLock);
        // Missing params and a non-numeric value both land in the promotionSeq-is-null error.
        Object seq = request.params != null ? request.params.get("promotionSeq") : null;
        Logger2.info("KGPromotionUI", "[showPromotionPopup]: " + seq);
        LogRequest logRequest = new LogRequest("KGPromotion", "showPromotionPopup");
        if (activity == null) {
            GameSdkHelper.postResultAndLog(Result.fromCodeAndMessage(4000, "activity is null"), futureCallback, logRequest);
        } else if (!(seq instanceof Number)) {
            GameSdkHelper.postResultAndLog(Result.fromCodeAndMessage(4000, "promotionSeq is null"), futureCallback, logRequest);
        } else if (!GameSdkHelper.isSupportedFeature(NoticeType.promotion)) {
            GameSdkHelper.postResultAndLog(Result.fromCode(5001), futureCallback, logRequest);
        } else {
            LoadingHelper loadingHelper = new LoadingHelper(activity);
            // Any Number is accepted and truncated: a seq of 12.0 becomes 12.
            app.elneria.SdkUtil.executeAsync(new PromotionPopupTask(loadingHelper, futureCallback, logRequest, ((Number) seq).intValue(), activity));
        }
        contentLock.await(-1L);
        Result result = (Result) contentLock.content;
        // A failure is returned as a copy of the posted result.
        if (!result.isSuccess()) {
            return new Result(result);
        }
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        return app.common.util.helper.ErrorResults.toMapResult(result, map, "deepLinkUrl", map);
    }
}
