package app.auth;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthConfig {

    /**
     * Shared mutable static maps. LinkedHashMap iterates in insertion order.
     */
    public static final Map<String, String> loginUriMap = new LinkedHashMap<>();

    public static final Map<String, String> connectUriMap = new LinkedHashMap<>();

    public static final Map<String, Object> loginParamMap = new LinkedHashMap<>();

    /**
     * These URIs are not final, so they can be reassigned at runtime.
     */
    public static String zatLoginUri = "auth://v2/zat/login";
    public static String zatLogoutUri = "auth://v2/zat/logout";
    public static String zatPauseUri = "auth://v2/zat/pause";
    public static String zatRefreshTokenUri = "auth://v2/zat/refreshToken";
}
