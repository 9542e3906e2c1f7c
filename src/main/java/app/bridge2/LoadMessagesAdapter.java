/*
 * Command handler that forwards the JSON request to KakaoBridge.handleLoadMessages with its bridge
 * and returns the resulting string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class LoadMessagesAdapter implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public LoadMessagesAdapter(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject jSONObject) {
        return KakaoBridge.handleLoadMessages(this.bridge, jSONObject);
    }
}
