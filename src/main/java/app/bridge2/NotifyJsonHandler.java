package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleShowAllowMessageSettingView and returns its result.
 */
public class NotifyJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public NotifyJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleShowAllowMessageSettingView(this.bridge, json);
    }
}
