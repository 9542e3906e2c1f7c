package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.resolve and returns its result.
 */
public class ResolveJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ResolveJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.resolve(this.bridge, json);
    }
}
