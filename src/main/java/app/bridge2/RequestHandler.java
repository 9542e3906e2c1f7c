/*
 * Adapts a Feature to the router's command interface by passing each command's JSON data to its
 * request method and returning the string it gives.
 */
package app.bridge2;

import org.json.JSONObject;

public class RequestHandler implements CommandRouter.CommandHandler {
    public final Feature handler;

    public RequestHandler(Feature handler) {
        this.handler = handler;
    }

    @Override
    public String handle(JSONObject data) {
        return handler.request(data);
    }
}
