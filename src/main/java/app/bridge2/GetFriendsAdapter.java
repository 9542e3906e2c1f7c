/*
 * Command handler that passes its JSON request to KakaoBridge.handleLoadFriendPlayers for its
 * bridge and returns that call's string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class GetFriendsAdapter implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public GetFriendsAdapter(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject jSONObject) {
        return KakaoBridge.handleLoadFriendPlayers(this.bridge, jSONObject);
    }
}
