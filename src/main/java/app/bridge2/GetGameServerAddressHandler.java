/*
 * Adapts the router's CommandHandler interface to one static KakaoBridge method; the engine's
 * reply is whatever that method returns.
 */
package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleGetGameServerAddress and returns its result.
 */
public class GetGameServerAddressHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public GetGameServerAddressHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        // The bridge is passed in explicitly because the target method is static.
        return KakaoBridge.handleGetGameServerAddress(this.bridge, json);
    }
}
