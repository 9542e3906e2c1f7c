package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleShowCSView and returns its result.
 */
public class ShowCSViewHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ShowCSViewHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleShowCSView(this.bridge, json);
    }
}
