/*
 * Command handler with the same body as GetFriendsAdapter: it passes the request to
 * KakaoBridge.handleLoadFriendPlayers and returns the result.
 */
package app.bridge2;

import org.json.JSONObject;

public class GetFriendsUpperAdapter implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public GetFriendsUpperAdapter(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject jSONObject) {
        return KakaoBridge.handleLoadFriendPlayers(this.bridge, jSONObject);
    }
}
