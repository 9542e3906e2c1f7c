/*
 * Answers the command synchronously: builds an OK reply, attaches the server type under "data" and
 * returns the serialised JSON string to the router.
 */
package app.bridge2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies OK with the SDK configuration's serverType (KakaoBridge.fetchServerType) as data.
 */
public class OkDataHandler implements CommandRouter.CommandHandler {
    public final KakaoBridge bridge;

    public OkDataHandler(KakaoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String handle(JSONObject json) {
        try {
            // The reply is named OK under the command key, like HandlerBase's canned replies.
            JSONObject result = this.bridge.createResult("OK");
            result.put("data", KakaoBridge.fetchServerType(this.bridge));
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure here gives the caller the bridge's FAIL reply instead of an
            // exception.
            return this.bridge.fallbackResult;
        }
    }
}
