package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleShowNoticeView and returns its result.
 */
public class ShowNoticeViewHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ShowNoticeViewHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleShowNoticeView(this.bridge, json);
    }
}
