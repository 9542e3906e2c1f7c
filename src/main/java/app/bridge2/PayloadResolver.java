/*
 * Command handler that forwards each JSON command to KakaoBridge.handleSendInviteMessage with its
 * bridge and returns that method's string reply unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class PayloadResolver implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public PayloadResolver(KakaoBridge kakaoBridje) {
        this.bridge = kakaoBridje;
    }

    @Override
    public String handle(JSONObject data) {
        return KakaoBridge.handleSendInviteMessage(bridge, data);
    }

}
