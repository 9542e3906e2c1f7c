/*
 * Opens the CS view and blocks until ResultForwarder stores the view's result in a ContentLock. A
 * failure is returned as a new Result. A success is passed to ErrorResults.wrap with an empty
 * ordered map and the "deepLinkUrl" key.
 */
package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.util.ContentLock;
import app.internal.error.util.ErrorResults;

import java.util.LinkedHashMap;

public final class DeepLinkHandler implements Bridge.ActionHandler {
    public DeepLinkHandler() {
    }

    @Override // app.bridge.action.Bridge.ActionHandler
    public Result<?> handle(Activity activity, Bridge.BridgeRequest bridgeRequest) {
        ContentLock<Result<?>> contentLock = new ContentLock<>();
        GameSdkHelper.showCSView(activity, new ResultForwarder(this, contentLock));
        contentLock.await(-1L);
        // The content is read only after the wait, once ResultForwarder has set it.
        Result<?> result = (Result<?>) contentLock.content;
        if (!result.isSuccess()) {
            return new Result<>(result);
        }
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        return ErrorResults.wrap(result, linkedHashMap, "deepLinkUrl", linkedHashMap);
    }
}
