package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleGoogleGamesLogout and returns its result.
 */
public class ResolveJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ResolveJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleGoogleGamesLogout(this.bridge, json);
    }
}
