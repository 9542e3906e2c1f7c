/*
 * Bridge action that replies with the coin balance from the current AuthState snapshot, as a boxed
 * long under the generic key result.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.auth.AuthState;
import app.core.SessionManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CoinBalanceAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        // Without a login it fails at once with code 3002 and no message, before AuthState is
        // read.
        if (!SessionManager.instance.isLoggedIn()) {
            return Result.error(3002);
        }

        long balance = AuthState.current().snapshot().balance;

        Map<String, Object> result = new LinkedHashMap<String, Object>();

        result.put("result", balance);

        return Result.ok(result);
    }
}
