/*
 * Command handler that forwards each incoming JSON command to KakaoBridge.handleUnregister with
 * its bridge and returns that method's string reply unchanged.
 */
package app.bridge2;

import org.json.JSONObject;

public class ConfigRequestHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public ConfigRequestHandler(KakaoBridge kakaoBridje) {
        this.bridge = kakaoBridje;
    }

    @Override
    public String handle(JSONObject data) {
        return KakaoBridge.handleUnregister(bridge, data);
    }

}
