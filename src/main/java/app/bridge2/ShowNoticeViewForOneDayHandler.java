/*
 * Adapts the router's CommandHandler interface to a static KakaoBridge method; the command's reply
 * string comes straight from that method.
 */
package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleShowNoticeViewForOneDay and returns its result.
 */
public class ShowNoticeViewForOneDayHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ShowNoticeViewForOneDayHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        // Hands over the bridge explicitly, since the target method is static.
        return KakaoBridge.handleShowNoticeViewForOneDay(this.bridge, json);
    }
}
