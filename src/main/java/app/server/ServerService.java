/*
 * Routes server requests either to the session channel or to the open API, depending on the static
 * useDirectServer flag, which is true after class load. Exceptions on either path are logged and
 * turned into status 4001. applyServerConfig reads serverType from the session config; for any
 * type other than the two real ones, it sets the session auth token and timeout from
 * ElneriaConfig.
 */
package app.server;

import app.bridge.Logger2;
import app.bridge.Result;
import app.core.SessionManager;
import app.elneria.ElneriaConfig;
import app.client.OpenApiService;
import app.net.SessionService;
import common.util.text.builder.ErrorResults;

import java.util.Map;

public class ServerService {
    private static final String LOG_TAG = "ServerService";

    /**
     * The flag is read on every call, so a change takes effect on the next request.
     */
    public static boolean useDirectServer;

    static {
        useDirectServer = true;
    }

    public static void disconnect() {
        Logger2.info(LOG_TAG, "disconnect");
        try {
            // When the flag is false, disconnect only logs, because the open API path keeps no
            // session.
            if (useDirectServer) {
                SessionService.disconnect();
            }
        } catch (Exception exception) {
            Logger2.error(LOG_TAG, exception.toString(), exception);
        }
    }

    /**
     * Any exception is returned as a ServerResult with status 4001 that is bound to the original
     * request.
     */
    public static ServerResult requestServer(ServerRequest request) {
        Logger2.info(LOG_TAG, ErrorResults.begin("requestServer: ").append(useDirectServer).toString());

        try {
            if (useDirectServer) {
                return SessionService.requestSession(request);
            }
            return OpenApiService.requestServerApi(request);
        } catch (Exception exception) {
            Logger2.error(LOG_TAG, exception.toString(), exception);
            return ServerResult.withRequest(CallResult.ofStatus(4001), request);
        }
    }

    /**
     * On the open API path, the ServerResult's code and message are copied into the Result and the
     * result itself is kept as its payload. requestServer already catches its own exceptions, so
     * the 4001 here mainly covers the direct path.
     */
    public static Result<ServerResult> requestConnect(ServerRequest requestConnect) {
        Logger2.info(LOG_TAG, ErrorResults.begin("requestConnect: ").append(useDirectServer).toString());
        try {
            if (useDirectServer) {
                return SessionService.requestConnect(requestConnect);
            }
            ServerResult requestServer = requestServer(requestConnect);
            Logger2.info(LOG_TAG, "requestConnect result: " + requestServer);
            int status = requestServer.getCode();
            String message = requestServer.getMessage();
            return new Result<>(status, message, requestServer);
        } catch (Exception exception) {
            Logger2.error(LOG_TAG, exception.toString(), exception);
            return Result.error(4001);
        }
    }


    /**
     * Returns without changes when the config params are null, serverType is missing, or
     * serverType is real_singapore or real_oregon, compared ignoring case.
     */
    public static void applyServerConfig() {
        Map profile = SessionManager.instance.config.params;
        String serverType = profile != null ? (String) profile.get("serverType") : null;
        if (serverType == null || serverType.equalsIgnoreCase("real_singapore") || serverType.equalsIgnoreCase("real_oregon")) {
            return;
        }
        // The token is read from the "session" config key with null as the fallback value.
        SessionService.setAuthToken(ElneriaConfig.getString("session", null));
        SessionService.setTimeout(ElneriaConfig.getLongClamped("sessionTimeout", 20000L, 5000L, 20000L));
    }

}
