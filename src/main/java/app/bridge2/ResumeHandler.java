package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleResume and returns its result.
 */
public class ResumeHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ResumeHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleResume(this.bridge, json);
    }
}
