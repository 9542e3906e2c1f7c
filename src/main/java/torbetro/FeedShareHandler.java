/*
 * Bridge action that reads feed fields from the request params and posts them with
 * KakaoTalkApi.postFeed. A failed post is passed back as is. A successful one is answered through
 * ErrorResults.success, built from the post result and an empty LinkedHashMap.
 */
package torbetro;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge;
import app.common.result.helper.ErrorResults;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FeedShareHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeReq) {
        // There is no try block in this method, so a param of the wrong type throws
        // ClassCastException out of handle to the bridge instead of becoming an error result.
        String feedId = (String) (bridgeReq.params != null ? bridgeReq.params.get("feedId") : null);
        String title = (String) (bridgeReq.params != null ? bridgeReq.params.get("title") : null);
        String description = (String) (bridgeReq.params != null ? bridgeReq.params.get("description") : null);
        String imageUrl = (String) (bridgeReq.params != null ? bridgeReq.params.get("imageUrl") : null);
        Map<String, String> execParams = (Map) (bridgeReq.params != null ? bridgeReq.params.get("execParams") : null);
        String webUrl = (String) (bridgeReq.params != null ? bridgeReq.params.get("webUrl") : null);
        Map<String, String> extras = (Map) (bridgeReq.params != null ? bridgeReq.params.get("extras") : null);
        Result postFeedResult = KakaoTalkApi.postFeed(feedId, title, description, imageUrl, execParams, webUrl, extras);
        if (!postFeedResult.isSuccess()) {
            return new Result<>(postFeedResult);
        }
        LinkedHashMap data = new LinkedHashMap<>();
        // The same empty map is passed twice, with the key "feedId" between them.
        return ErrorResults.success(postFeedResult, data, "feedId", data);
    }
}
