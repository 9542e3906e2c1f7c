/*
 * Handles a logout command by posting a LogoutTask to the app's main handler and returning the
 * bridge's success result at once; the logout outcome arrives later through ShareTarget.
 */
package app.bridge2;

import org.json.JSONObject;

public class LogoutRequestHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public LogoutRequestHandler(KakaoBridge kakaoBridje) {
        this.bridge = kakaoBridje;
    }

    @Override
    public String handle(JSONObject data) {
        GameBridgeApi api = bridge.app.serverSelector;
        ShareTarget callback = new ShareTarget(bridge);
        api.app.mainHandler.post(new LogoutTask(api, callback));
        return bridge.successResult;
    }

}
