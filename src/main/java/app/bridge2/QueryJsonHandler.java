package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleShowAchievementView and returns its result.
 */
public class QueryJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public QueryJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleShowAchievementView(this.bridge, json);
    }
}
