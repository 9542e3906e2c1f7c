package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleShowCouponPopup and returns its result.
 */
public class ShowCouponPopupHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ShowCouponPopupHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleShowCouponPopup(this.bridge, json);
    }
}
