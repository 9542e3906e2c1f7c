/*
 * Shows the notice view, the general one when no noticeKey is given and the keyed one otherwise,
 * then blocks until the forwarder fills a ContentLock. A failed outcome is returned as is; a
 * successful one is placed under deepLinkUrl.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.bridge.action.Bridge;

import app.tools.outline.support.ErrorResults;

import app.util.ContentLock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NoticeDisplayHandler implements Bridge.ActionHandler{
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest r) {
        Map<String, Object> params = r.params;
        String noticeKey = (String) (params != null ? params.get("noticeKey") : null);
        ContentLock<Result<String>> lock = new ContentLock<>();
        // TextUtils.isEmpty treats both a missing key and an empty string as no key.
        if (TextUtils.isEmpty(noticeKey)) {
            GameSdkHelper.showNoticeView(activity, new SessionResultForwarder(this, lock));
        } else {
            GameSdkHelper.showNoticeViewWithKey(activity, noticeKey, new LoginResultForwarder(this, lock));
        }
        lock.await(-1L);
        Result<String> result = (Result<String>) lock.content;
        if(!result.isSuccess()) return new Result<>(result);
        Map<String, Object> resultMap = new LinkedHashMap<>();
        return ErrorResults.putContent(result, resultMap, "deepLinkUrl", resultMap);

    }
}
