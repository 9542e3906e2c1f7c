package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleShowDaumCafeView and returns its result.
 */
public class ShowDaumCafeViewHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ShowDaumCafeViewHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleShowDaumCafeView(this.bridge, json);
    }
}
