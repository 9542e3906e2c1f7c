/*
 * Command handler that forwards the JSON request to KakaoBridge.handleLoadPlayers with its bridge
 * and returns the resulting string unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class LoadPlayersByIdAdapter implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public LoadPlayersByIdAdapter(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject jSONObject) {
        return KakaoBridge.handleLoadPlayers(this.bridge, jSONObject);
    }
}
