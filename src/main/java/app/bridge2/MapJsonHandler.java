package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleLoadInvitableFriendProfile and returns its result.
 */
public class MapJsonHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public MapJsonHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleLoadInvitableFriendProfile(this.bridge, json);
    }
}
