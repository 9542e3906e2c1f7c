/*
 * Builds an IdpAccount from the request's "idpCode", "idpUserId" and "idpAccessToken" values and
 * hands it to AuthImpl.connectInternal with false, returning at once. A missing params map leaves
 * all three values null, and they are passed on unchanged.
 */
package app.bridge.action;

import android.app.Activity;

import app.auth.AuthImpl;
import app.bridge.Result;
import com.kakaogame.idp.IdpAccount;

import java.util.Map;

public final class IdpLoginHandler implements Bridge.ActionHandler
{
    @Override
    public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request) {
        final Map<?, ?> params = request.params;
        String idpUserId = null;
        if (params != null) {
            idpUserId = (String)params.get("idpUserId");
        }
        final Map<?, ?> params2 = request.params;
        String idpCode = null;
        if (params2 != null) {
            idpCode = (String)params2.get("idpCode");
        }
        final Map<?, ?> params3 = request.params;
        String idpAccessToken = null;
        if (params3 != null) {
            idpAccessToken = (String)params3.get("idpAccessToken");
        }
        final IdpAccount idpAccount = IdpAccount.createIdpAccount(idpCode, idpUserId, idpAccessToken, "", null);
        // Only failures keep their details: a failed Result is copied into a Result<Object>, while
        // any success is reduced to Result.success() without data.
        final Result r = AuthImpl.connectInternal(activity, idpAccount, false);
        if (!r.isSuccess()) {
            return new Result<Object>(r);
        }
        return Result.success();
    }
}
