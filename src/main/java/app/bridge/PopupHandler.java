/*
 * Runs ShareInvitationTask asynchronously through SdkUtil with a PaymentResultForwarder bound to a
 * ContentLock, then blocks until that lock is filled. A failed outcome is returned as is; on
 * success the content goes under deepLinkUrl in a new map.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import app.elneria.SdkUtil;

import app.tools.outline.support.ErrorResults;

import app.util.ContentLock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PopupHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest r) {
        ContentLock<Result<String>> lock = new ContentLock<>();
        ResultCallback<String> callback = new PaymentResultForwarder(this, lock);
        SdkUtil.executeAsync(new ShareInvitationTask(activity, callback));
        lock.await(-1L);
        Result<String> result = (Result<String>) lock.content;
        if(!result.isSuccess()) return new Result<>(result);
        Map<String, Object> resultMap = new LinkedHashMap<>();
        return ErrorResults.putContent(result, resultMap, "deepLinkUrl", resultMap);
    }
}
