package app.bridge2;

import org.json.JSONObject;

public class GameActionHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge api;

    public GameActionHandler(KakaoBridge api) {
        this.api = api;
    }

    /**
     * Delegates the whole command to KakaoBridge.handleStart and returns its result string.
     */
    @Override
    public String handle(JSONObject data) {
        return KakaoBridge.handleStart(api, data);
    }
}
