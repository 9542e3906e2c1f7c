/*
 * Runs a Kakao login for the channel named by "authType" and returns its result synchronously.
 * LoginKakaoTask does the work through SdkUtil.executeAsync with a LogRequest for this call.
 * KakaoLoginCallback stores the outcome in a ContentLock that this method awaits before reading
 * its content.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.LoginKakaoTask;
import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ShareChannel;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;

import java.util.Map;

public final class LoginKakaoHandler implements Bridge.ActionHandler {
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
        // Matching ignores case; no match leaves typeCast null, which goes on to LoginKakaoTask as
        // it is.
        ShareChannel[] SetValues2 = ShareChannel.values();
        int i = 0;
        int SetValuesLength =SetValues2.length;
        while (i < SetValuesLength) {
            final ShareChannel v = SetValues2[i];
            if (v.name().equalsIgnoreCase(authType)) {
                typeCast = v;
                break;
            }
            ++i;
        }
        final KakaoLoginCallback listener = new KakaoLoginCallback(this, future);
        Logger2.debug("KGSessionForCustomUI", "[loginKakao]");
        final LogRequest log = LogRequest.create("KGSessionForCustomUI", "loginKakao");
        // A null or finishing activity is answered at once with code 4000. The callback unlocks
        // the lock and the result is stored in the log, so await returns without any task having
        // run.
        if (activity == null || activity.isFinishing()) {
            final Result<Void> r = Result.create(4000, "'activity' or 'idpCode' is null.");
            listener.deliver(r);
            log.storeResult(r);
        } else {
            SdkUtil.executeAsync(new LoginKakaoTask(activity, typeCast, listener, log));
        }
        future.await(-1L);
        return (Result<?>) future.content;
    }
}
