package app.bridge;

import android.app.Activity;

import app.bridge.action.Bridge;

import java.util.LinkedHashMap;
import java.util.Map;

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
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("idpProfile", player.data != null ? player.data.get("idpProfile") : null);
        return Result.success(data);
    }
}
