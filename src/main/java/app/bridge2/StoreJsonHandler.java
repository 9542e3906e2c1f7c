package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleUnlockAchievement and returns its result.
 */
public class StoreJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public StoreJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleUnlockAchievement(this.bridge, json);
    }
}
