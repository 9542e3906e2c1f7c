package app.bridge2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands each JSON command of the engine to the handler registered under its name. A command is
 * one JSON object whose "command" key holds its name (e.g. "Kakao.Login") and whose other keys
 * are the handler's parameters. Replies and the later callbacks through NativeCallback_JsonCallback
 * carry their own name under the same key: "OK", "ERROR" and "FAIL" for the replies of
 * {@link HandlerBase}, or a result name such as "Kakao.Result.Logout".
 */
public class CommandRouter {
    /** Key of the command name in a command, and of the result name in a reply or callback. */
    public static final String KEY = "command";

    public final Map<String, CommandHandler> handlers = new HashMap<>();

    /** Runs one command and returns the reply at once. */
    public interface CommandHandler {
        String handle(JSONObject json);
    }

    /**
     * Returns the reply of the handler registered under the command's name; a command that is not
     * a JSON object or names no registered handler gets the error reply.
     */
    public String dispatch(String json) {
        JSONObject command;
        try {
            command = new JSONObject(json);
        } catch (JSONException e) {
            return HandlerBase.ERROR;
        }
        CommandHandler handler = handlers.get(command.optString(KEY));
        return handler == null ? HandlerBase.ERROR : handler.handle(command);
    }
}
