package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.InterfaceBroker.ActionHandler;
import app.bridge.action.InterfaceBroker.BridgeRequest;
import app.auth.AuthState;
import app.core.SdkFacade;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CoinBalanceAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        // When the SDK is not ready, returns error 3002 before touching AuthState. Otherwise the
        // long balance is boxed under the key result.
        if (!SdkFacade.isReady()) {
            return Result.error(3002);
        }

        long balance = AuthState.current().snapshot().balance;

        Map<String, Object> result = new LinkedHashMap<String, Object>();

        result.put("result", balance);

        return Result.ok(result);
    }
}
