package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleSetAchievementSteps and returns its result.
 */
public class FetchJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public FetchJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleSetAchievementSteps(this.bridge, json);
    }
}
