package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleRevealAchievement and returns its result.
 */
public class DecodeJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public DecodeJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleRevealAchievement(this.bridge, json);
    }
}
