package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleGetCdnAddress and returns its result.
 */
public class GetCdnAddressHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public GetCdnAddressHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleGetCdnAddress(this.bridge, json);
    }
}
