package app.server;

import java.util.LinkedHashMap;

/**
 * The platform endpoints of one server type: the info server (elneria), the session WebSocket and
 * the Open API. Kept as a map, so AppConfig hands it out as its config map.
 */
public class ServerInfo extends LinkedHashMap<String, Object> {

    public ServerInfo(String type, String elneriaUrl, String sessionUrl, String openApiUrl) {
        put("serverType", type);
        put("elneriaUrl", elneriaUrl);
        put("sessionUrl", sessionUrl);
        put("openApiUrl", openApiUrl);
    }
}
