/*
 * Bridge action that reads badge fields from the request params, sends them to
 * KakaoTalkApi.updateBadge and returns either an empty success or the update's failure result.
 * Exceptions thrown while reading params or updating become error code 4001.
 */
package torbetro;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge;
import app.common.result.helper.ErrorResults;

import java.util.Map;

public final class BadgeShareHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeReq) {
        try {
            String badgeId = (String) (bridgeReq.params != null ? bridgeReq.params.get("badgeId") : null);
            String title = (String) (bridgeReq.params != null ? bridgeReq.params.get("title") : null);
            String subTitle = (String) (bridgeReq.params != null ? bridgeReq.params.get("subTitle") : null);
            // The raw Map casts check only that the value is a Map. Its keys and values are not
            // checked to be strings here.
            Map<String, String> badgeImages = (Map) (bridgeReq.params != null ? bridgeReq.params.get("badgeImages") : null);
            Map<String, String> execParams = (Map) (bridgeReq.params != null ? bridgeReq.params.get("execParams") : null);
            String webUrl = (String) (bridgeReq.params != null ? bridgeReq.params.get("webUrl") : null);
            Map<String, String> extras = (Map) (bridgeReq.params != null ? bridgeReq.params.get("extras") : null);
            Result updateResult = KakaoTalkApi.updateBadge(badgeId, title, subTitle, badgeImages, execParams, webUrl, extras);
            if (!updateResult.isSuccess()) {
                // A failed update is passed on under this handler's result type rather than
                // replaced.
                return new Result<>(updateResult);
            }
            return Result.ok();
        } catch (Exception e) {
            return ErrorResults.exception(e, "KakaoTalkAPI {", e, 4001);
        }
    }
}
