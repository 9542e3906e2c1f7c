package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleIsLoggedIn and returns its result.
 */
public class ParseJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ParseJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleIsLoggedIn(this.bridge, json);
    }
}
