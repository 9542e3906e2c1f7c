/*
 * Command handler that forwards the JSON request to KakaoBridge.handleLoadInvitableFriendProfile
 * with its bridge and returns the resulting string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class LoadInvitableFriendsAdapter implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public LoadInvitableFriendsAdapter(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject jSONObject) {
        return KakaoBridge.handleLoadInvitableFriendProfile(this.bridge, jSONObject);
    }
}
