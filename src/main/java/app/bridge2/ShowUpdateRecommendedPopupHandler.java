/*
 * Bridges the router's CommandHandler interface to one static KakaoBridge method, returning that
 * method's reply string to the router as is.
 */
package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleShowUpdateRecommendedPopup and returns its result.
 */
public class ShowUpdateRecommendedPopupHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ShowUpdateRecommendedPopupHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleShowUpdateRecommendedPopup(this.bridge, json);
    }
}
