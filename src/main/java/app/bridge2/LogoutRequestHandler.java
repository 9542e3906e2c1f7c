package app.bridge2;

import org.json.JSONObject;

public class LogoutRequestHandler implements CommandRouter.JsonResultHandler {
    public final KakaoBridge bridge;

    public LogoutRequestHandler(KakaoBridge kakaoBridje) {
        this.bridge = kakaoBridje;
    }

    @Override
    public String handle(JSONObject data) {
        GameBridgeApi api = bridge.app.gameBridgeApi;
        ShareTarget callback = new ShareTarget(bridge);
        api.app.handler.post(new LogoutRunnable(api, callback));
        return bridge.successResponse;
    }

}
