/*
 * Refreshes the session's zat access token by sending the current token and player id to the
 * refresh endpoint, then applies the outcome to the global auth state. A response missing zat or
 * zatExpiryTime becomes error 2003, a server failure keeps the server's result, and an exception
 * becomes a 4001 result. On success the new token is stored and the session becomes current. On
 * failure, 406 clears AuthState, a listed set of codes changes nothing, and any other code clears
 * the stored login id.
 */
package app.auth;

import app.bridge.Result;
import app.bridge.GameSdkHelper;
import app.bridge.Logger2;
import app.core.SessionManager;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.server.ServerService;
import app.util.json.JsonObject;

import support.ErrorResults;

import java.util.LinkedHashMap;

public final class RefreshZatTask implements Runnable {
    public final AuthSession session;

    public RefreshZatTask(AuthSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        AuthSession session = this.session;
        Result<AuthSession.AccessToken> result;
        try {
            Logger2.debug("AuthService", "refreshZat: " + session);
            ServerResult plainResult;
            AuthSession.AccessToken accessToken = session.getAccessToken();
            ServerRequest request = new ServerRequest(AuthConfig.zatRefreshTokenUri);
            GameSdkHelper.addCommonRequestBody(request);
            request.addBody("zat", accessToken.token);
            request.addBody("playerId", session.getPlayerId());

            plainResult = ServerService.requestServer(request);
            if (plainResult.isSuccess()) {
                LinkedHashMap map = (JsonObject) plainResult.getContent();

                // zat 없음
                if (!map.containsKey("zat")) {
                    result = Result.error(2003, plainResult.toString());
                }
                // zatExpiryTime 없음
                else if (!map.containsKey("zatExpiryTime")) {
                    result = Result.error(2003, plainResult.toString());
                }
                // ok
                else {
                    // The casts expect a String and a Long; any other type throws a
                    // ClassCastException, which the catch turns into a 4001 result.
                    result = Result.success(new AuthSession.AccessToken((String)map.get("zat"), (Long)map.get("zatExpiryTime")));
                }
            } else {
                result = new Result(plainResult);
            }

        } catch (Exception e) {
            result = ErrorResults.exceptionResult(e, "AuthService", e, 4001);
        }

        Logger2.debug("AuthDataManager", "refreshZat: " + result);

        if (result.isSuccess()) {
            session.setAccessToken(result.getContent());
            // Both assignments happen in one hold of AuthState.lock, so code that takes that lock
            // sees the current session and the updated session together.
            synchronized (AuthState.lock) {
                AuthState.currentSession = session;
                AuthState.updateSession(AuthState.session, session);
            }
        } else {
            // For example, a 503 leaves both the session and the stored id untouched, while an
            // unlisted code such as 401 clears the stored login id.
            if (result.getCode() == 406) {
                AuthState.clear();
            } else if (result.getCode() == 400 ||
                        result.getCode() == 500 ||
                        result.getCode() == 503 ||
                        result.getCode() == 1001 ||
                        result.getCode() == 2001 ||
                        result.getCode() == 2003 ||
                        result.getCode() == 2004) {
            } else {
                String loginId = SessionManager.instance.getStoredId();
                SessionManager.instance.clearStoredId(loginId);
            }
        }
    }
}
