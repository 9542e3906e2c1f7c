package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleGoogleGamesLogin and returns its result.
 */
public class GoogleGamesLoginHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public GoogleGamesLoginHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleGoogleGamesLogin(this.bridge, json);
    }
}
