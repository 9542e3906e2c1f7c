package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleIsGoogleGamesLoggedIn and returns its result.
 */
public class ReadJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ReadJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleIsGoogleGamesLoggedIn(this.bridge, json);
    }
}
