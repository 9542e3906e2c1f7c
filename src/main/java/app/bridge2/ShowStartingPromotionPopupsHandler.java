/*
 * Bridges the router's CommandHandler interface to one static KakaoBridge method, passing the
 * command JSON through and returning its reply unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleShowStartingPromotionPopups and returns its result.
 */
public class ShowStartingPromotionPopupsHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ShowStartingPromotionPopupsHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleShowStartingPromotionPopups(this.bridge, json);
    }
}
