package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.clearOldProfileImages and returns its result.
 */
public class InitKakaoHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public InitKakaoHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.clearOldProfileImages(this.bridge, json);
    }
}
