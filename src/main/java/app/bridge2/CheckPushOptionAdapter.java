/*
 * Command handler that passes its JSON request unchanged to KakaoBridge.handleIsEnablePush for the
 * bridge it was built with and returns that call's string.
 */
package app.bridge2;

import org.json.JSONObject;

public class CheckPushOptionAdapter implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public CheckPushOptionAdapter(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject jSONObject) {
        return KakaoBridge.handleIsEnablePush(this.bridge, jSONObject);
    }
}
