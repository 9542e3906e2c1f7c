package app.bridge2;

import com.kakaogames.ppd.UE3JavaApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the classes that register engine commands. Keeps the activity and the three canned
 * replies: successResult (accepted, or done), errorResult (a missing or mistyped field) and
 * fallbackResult (a failure after the fields were read).
 */
public class HandlerBase {
    /** The error reply, also given by CommandRouter to a command it cannot route. */
    public static final String ERROR = createResult("ERROR").toString();

    public final UE3JavaApp app;
    public final String successResult = createResult("OK").toString();
    public final String errorResult = ERROR;
    public final String fallbackResult = createResult("FAIL").toString();

    public HandlerBase(UE3JavaApp app, CommandRouter router) {
        this.app = app;
    }

    /** A reply or callback message named {@code name} under {@link CommandRouter#KEY}. */
    public static JSONObject createResult(String name) {
        JSONObject json = new JSONObject();
        try {
            json.put(CommandRouter.KEY, name);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
