package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;
import app.core.SessionManager;

import com.kakaogame.idp.IdpAccount;

import java.util.LinkedHashMap;
import java.util.Map;

import torbetro.KakaoManager;
import torbetro.UserProfile;

/**
 * Fetches the logged-in player's profile at its identity provider anew and returns it under
 * idpProfile; 3002 when no player is logged in.
 */
public final class RefreshIdpProfileHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(Activity activity, Bridge.BridgeRequest request) {
        LocalPlayer player = LocalPlayer.current();
        if (player == null) {
            return Result.error(3002, "Not Authorized");
        }
        // Only a Kakao profile lives at the provider; the others are built from the account.
        IdpAccount account = SessionManager.instance.getIdpAccount();
        if (account != null && PlayerProfile.IdpType.Kakao.code.equals(account.getIdpCode())) {
            Result<UserProfile> me = KakaoManager.loadProfile();
            if (!me.isSuccess()) {
                return new Result<>(me);
            }
            player = LocalPlayer.current();
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("idpProfile", player.data != null ? player.data.get("idpProfile") : null);
        return Result.success(data);
    }
}
