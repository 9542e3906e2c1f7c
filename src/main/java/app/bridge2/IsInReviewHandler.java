package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleIsInReview and returns its result.
 */
public class IsInReviewHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public IsInReviewHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleIsInReview(this.bridge, json);
    }
}
