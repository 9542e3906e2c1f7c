package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleIncrementAchievement and returns its result.
 */
public class ExportJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ExportJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleIncrementAchievement(this.bridge, json);
    }
}
