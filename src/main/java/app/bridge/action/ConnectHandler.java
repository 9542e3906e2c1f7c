/*
 * Connects the player to the identity provider named by the request's "idpCode" and returns the
 * outcome synchronously. The code is matched against the PlayerProfile.IdpType names, and
 * ConnectIdpTask runs through SdkUtil.executeAsync. ConnectCallback puts its result into a
 * ContentLock that this method waits on. The lock is created before the task starts because the
 * task's callback writes into it.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.ConnectIdpTask;
import app.bridge.Logger2;
import app.bridge.PlayerProfile;
import app.bridge.Result;
import app.elneria.SdkUtil;
import app.kakao.logging.LogRequest;
import app.util.ContentLock;

import java.util.Map;

public final class ConnectHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request) {
        final ContentLock future = new ContentLock();
        PlayerProfile.IdpType typeCast = null;
        final Map<?, ?> params = request.params;
        String idpCode;
        if (params != null) {
            idpCode = (String) params.get("idpCode");
        } else {
            idpCode = null;
        }
        // Case-insensitive match over the enum names, so "abc" would match a constant named ABC. A
        // null or unknown code leaves typeCast null and returns code 4000 before anything is
        // logged.
        PlayerProfile.IdpType[] SetValues = PlayerProfile.IdpType.values();
        int i=0;
        int SetValuesLength = SetValues.length;
        while (i<SetValuesLength) {
            final PlayerProfile.IdpType v = SetValues[i];
            if (v.name().equalsIgnoreCase(idpCode)) {
                typeCast = v;
                break;
            }
            ++i;
        }
        if (typeCast == null) {
            return Result.create(4000, "invalid idp code: " + idpCode);
        }
        final ConnectCallback listener = new ConnectCallback(this, future);
        Logger2.debug("KGSessionForCustomUI", "[connect]");
        final LogRequest log = LogRequest.create("KGSessionForCustomUI", "connect");
        // With no usable activity, the failure is delivered directly and stored in the log. The
        // lock is then already unlocked when await is reached, so no task runs.
        if (activity == null || activity.isFinishing()) {
            final Result<Void> r = Result.create(4000, "'activity' or 'idpCode' is null.");
            listener.deliver(r);
            log.storeResult(r);
        } else {
            SdkUtil.executeAsync(new ConnectIdpTask(activity, typeCast, listener, log));
        }
        // Blocks in await(-1L) until ConnectCallback.deliver releases the lock, then returns the
        // Result it stored.
        future.await(-1L);
        return (Result<?>) future.content;
    }
}
