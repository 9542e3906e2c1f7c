package app.config;

import java.util.Map;

/**
 * The SDK configuration: the entries of the configuration asset (appId, appSecret, appVersion,
 * market, serverType, debugLevel, ...) and, under "serverInfo", the endpoints of the server type.
 */
public class AppConfig {

    /**
     * The server types a configuration names, each with its "serverType" text.
     */
    public enum ServerType {
        ALPHA("alpha"), SANDBOX("sandbox"), QA("qa"), LIVE("real");

        public final String value;

        ServerType(String value) {
            this.value = value;
        }

        public static String getTypeName(ServerType type) {
            return type.value;
        }
    }

    public final Map<String, Object> params;

    @SuppressWarnings("unchecked")
    public AppConfig(Map<?, ?> params) {
        this.params = (Map<String, Object>) params;
    }

    public boolean hasKey(String key) {
        return params.containsKey(key);
    }

    public Object getValue(String key) {
        return params.get(key);
    }

    public String getAppId() {
        return (String) params.get("appId");
    }

    public String getAppSecret() {
        return (String) params.get("appSecret");
    }

    public String getAppVersion() {
        return (String) params.get("appVersion");
    }

    public String getMarket() {
        return (String) params.get("market");
    }

    /** The server type, e.g. "real" or "sandbox". */
    public String getEnvironment() {
        return (String) params.get("serverType");
    }

    /** The endpoints (elneriaUrl, sessionUrl, openApiUrl) of the server type. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getConfig() {
        return (Map<String, Object>) params.get("serverInfo");
    }
}
