package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleSendGameMessage and returns its result.
 */
public class SyncJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public SyncJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleSendGameMessage(this.bridge, json);
    }
}
