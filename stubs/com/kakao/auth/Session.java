// Stand-in for the maker SDK's login Session: a signed-in local test account holding a token made at start.
package com.kakao.auth;

import java.util.List;
import java.util.UUID;

public class Session {
    private static final Session current = new Session();

    /** Set only by a test's own call: the user then refuses the scopes an app asks for more. */
    public static boolean refuseScopes;

    private final TokenInfo tokenInfo = new TokenInfo(UUID.randomUUID().toString());
    private final AuthCodeManager authCodeManager = new AuthCodeManager();

    public static Session getCurrentSession() {
        return current;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    /** Asks the user for more scopes: the session's token when granted, null when refused. */
    public String requestScopes(List<?> scopes) {
        return refuseScopes ? null : tokenInfo.getAccessToken();
    }

    public AuthCodeManager getAuthCodeManager() {
        return authCodeManager;
    }

    public static class TokenInfo {
        private final String accessToken;

        public TokenInfo(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }

    public static class AuthCodeManager {
        /** Login through the talk app is not offered: the app is not part of this stand-in. */
        public boolean isTalkLoginAvailable() {
            return false;
        }
    }
}
