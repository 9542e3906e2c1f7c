/*
 * Logs the player in with the identity provider named by "idpCode" and waits for the outcome. The
 * code is matched case-insensitively against PlayerProfile.IdpType names. GameSdkHelper.login then
 * runs with a ConnectIdpCallback tied to a ContentLock.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.GameSdkHelper;
import app.bridge.PlayerProfile;
import app.bridge.Result;
import app.util.ContentLock;

import java.util.Map;

public final class ConnectIdpHandler implements Bridge.ActionHandler
{
    public ConnectIdpHandler() {
    }

    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
        final ContentLock future = new ContentLock();
        PlayerProfile.IdpType idpType = null;
        Map params = request.params;
        String idpCode;
        if (params != null) {
            idpCode = (String)params.get("idpCode");
        } else {
            idpCode = null;
        }
        // A null or unmatched code leaves idpType null, so the method returns code 4000 with the
        // code in the message, e.g. "invalid idp code: null".
        PlayerProfile.IdpType[] values = PlayerProfile.IdpType.values();

        int i=0;
        int j=values.length;
        PlayerProfile.IdpType item;
        for(;i<j;i++){
            item = values[i];
            if (item.name().equalsIgnoreCase(idpCode)) {
                idpType = item;
                break;
            }
        }
        if(idpType==null)
        {
            return Result.create(4000, "invalid idp code: " + idpCode);
        }
        GameSdkHelper.login(activity, idpType, new ConnectIdpCallback(this, future));
        // Once await(-1L) returns, the method hands back whatever content the callback set on the
        // lock.
        future.await(-1L);
        return (Result<?>)future.content;
    }
}
