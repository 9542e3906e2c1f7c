package player.local;

import app.bridge.Logger2;
import app.bridge.Result;
import app.client.OpenApiService;
import app.core.SessionManager;
import app.server.ServerRequest;
import app.server.ServerService;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in player on the server: updating its fields, removing it, and taking back a
 * removal that is still pending.
 */
public class PlayerService {

    public static class Uris {
        public static String updatePlayerUri = "player://v3/player/update";
        public static String getLocalPlayerUri = "player://v3/player/getLocal";
        public static String removeUri = "player://v3/player/remove";
        public static String waitForRemoveUri = "player://v3/player/waitForRemove";
        public static String cancelForRemovePlayerOpenAPIUri = "v2/player/cancelForRemove";
    }

    /** The player fields a login asks the server for. */
    public static List<String> getFields() {
        return Arrays.asList("playerId", "idpCode", "firstLoginTime", "customProperty", "pushOption");
    }

    /** Changes the given fields of the logged-in player. */
    public static Result<Void> requestUpdate(Map<String, Object> params) {
        ServerRequest request = new ServerRequest(Uris.updatePlayerUri);
        request.addBody("appId", SessionManager.instance.getAppId());
        request.addBody("playerId", SessionManager.instance.getPlayerId());
        request.addAllBody(params);
        return new Result<Void>(ServerService.requestServer(request));
    }

    /** Saves custom properties of the logged-in player. */
    public static Result<Void> save(Map<String, ?> customProperties) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("customProperty", customProperties);
        return requestUpdate(params);
    }

    /** Removes the player; its login ends with it. */
    public static Result<Void> remove(String playerId) {
        ServerRequest request = new ServerRequest(Uris.removeUri);
        request.addBody("appId", SessionManager.instance.getAppId());
        request.addBody("playerId", playerId);
        return new Result<Void>(ServerService.requestServer(request));
    }

    /**
     * Takes back the pending removal of a player. It runs before any login succeeds, so the app's
     * own credentials go with it instead of a zat.
     */
    public static Result<Void> cancel(String playerId) {
        Logger2.debug("PlayerService", "cancelForRemove: " + playerId);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("appId", SessionManager.instance.getAppId());
        body.put("appSecret", SessionManager.instance.getAppSecret());
        body.put("playerId", playerId);
        Result<String> result = OpenApiService.postOpenApi(Uris.cancelForRemovePlayerOpenAPIUri, new LinkedHashMap<String, String>(), body);
        return new Result<Void>(result);
    }
}
