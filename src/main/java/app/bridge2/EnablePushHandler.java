package app.bridge2;

import org.json.JSONObject;

/**
 * Routes the JSON to KakaoBridge.handleEnablePush and returns its result.
 */
public class EnablePushHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public EnablePushHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        return KakaoBridge.handleEnablePush(this.bridge, json);
    }
}
