/*
 * Command handler that forwards the JSON request to KakaoBridge.handleLoadUnreadMessageCount with
 * its bridge and returns the resulting string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class LoadMessageBoxAdapter implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public LoadMessageBoxAdapter(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject jSONObject) {
        return KakaoBridge.handleLoadUnreadMessageCount(this.bridge, jSONObject);
    }
}
