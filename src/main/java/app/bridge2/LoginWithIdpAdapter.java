/*
 * Command handler that forwards the JSON request to KakaoBridge.handleLogin with its bridge and
 * returns the resulting string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class LoginWithIdpAdapter implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public LoginWithIdpAdapter(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject jSONObject) {
        return KakaoBridge.handleLogin(this.bridge, jSONObject);
    }
}
