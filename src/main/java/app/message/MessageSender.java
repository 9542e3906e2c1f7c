package app.message;

import app.config.AppConfig;
import app.net.SessionService;
import app.server.ServerRequest;

/**
 * Sends one-way messages over the session. defaultToken, when set, replaces the session server
 * address.
 */
public class MessageSender {

    public static String defaultToken;

    /** Sends a message with the given uri and the app's id; no reply is awaited. */
    public static void sendMessage(AppConfig config, String uri) {
        ServerRequest request = new ServerRequest(uri);
        if (config != null) {
            request.addBody("appId", config.getAppId());
        }
        SessionService.requestSessionWithoutResponse(request);
    }
}
