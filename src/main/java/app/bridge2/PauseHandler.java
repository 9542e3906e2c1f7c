package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handlePause and returns its result.
 */
public class PauseHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public PauseHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handlePause(this.bridge, json);
    }
}
