/*
 * Maps the request's "authType" onto a ShareChannel constant by case-insensitive name match, then
 * calls GameSdkHelper.connectKakao with it and a LoginCallback. It waits on a ContentLock and
 * returns whatever Result the callback stored.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.GameSdkHelper;
import app.bridge.Result;
import app.bridge.ShareChannel;
import app.util.ContentLock;

import java.util.Map;

public final class LoginHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request) {
        final ContentLock future = new ContentLock();
        ShareChannel typeCast = null;
        final Map<?, ?> params = request.params;
        String authType;
        if (params != null) {
            authType = (String) params.get("authType");
        } else {
            authType = null;
        }
        // A null or unmatched authType leaves typeCast null, and that null is still passed to
        // connectKakao; this handler has no early 4000 return.
        ShareChannel[] SetValues = ShareChannel.values();
        int i=0;
        int SetValuesLength = SetValues.length;
        while (i < SetValuesLength) {
            final ShareChannel v = SetValues[i];
            if (v.name().equalsIgnoreCase(authType)) {
                typeCast = v;
                break;
            }
            ++i;
        }
        final LoginCallback listener = new LoginCallback(this, future);
        GameSdkHelper.connectKakao(activity, typeCast, listener);
        future.await(-1L);
        return  (Result<?>)future.content;
    }
}
