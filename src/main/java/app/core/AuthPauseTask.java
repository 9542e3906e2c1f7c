/*
 * Reports a pause of the current session to the server. It builds a request to the configured
 * pause endpoint, fills the body with app, player, SDK, platform, market and device identity plus
 * the session's access token, and sends it. Any exception is logged and mapped to an error result
 * with code 4001.
 */
package app.core;

import app.bridge.Result;
import app.bridge.Logger2;
import app.bridge.GameSdkHelper;
import app.bridge.SystemInfo;

import app.auth.AuthConfig;
import app.auth.AuthSession;
import app.auth.AuthState;
import app.exec.SdkManager;
import app.server.ServerRequest;
import app.server.ServerResult;
import app.server.ServerService;

public class AuthPauseTask implements Runnable {

    public AuthPauseTask( SessionManager service ) {
    }

    @Override
    public void run() {
        try {
            Logger2.debug( "AuthService", "pause" );

            ServerRequest serverRequest = new ServerRequest( AuthConfig.zatPauseUri );
            // The session and its token are read when the task runs, not when it is created, so
            // the request carries whichever session is current at run time.
            AuthSession authSession = AuthState.getSession();

            // If there is no session or no access token, the dereferences below throw and the
            // catch reports code 4001.
            AuthSession.AccessToken zat = authSession.getAccessToken();

            serverRequest.addBody( "appId", GameSdkHelper.sdkConfig.getAppId() );
            serverRequest.addBody( "appSecret", GameSdkHelper.sdkConfig.getAppSecret() );
            serverRequest.addBody( "playerId", authSession.getPlayerId() );
            serverRequest.addBody( "appVer", GameSdkHelper.sdkConfig.getAppVersion() );
            serverRequest.addBody( "sdkVer", SdkManager.sdkVersion.versionName );
            serverRequest.addBody( "os", SystemInfo.getPlatformName() );
            serverRequest.addBody( "market", GameSdkHelper.sdkConfig.getMarket() );
            serverRequest.addBody( "deviceId", SystemInfo.getDeviceId() );
            serverRequest.addBody( "zat", zat.token );

            ServerResult serverResult = ServerService.requestServer( serverRequest );
            new Result<Void>( serverResult );
        }
        catch ( Exception e ) {
            Logger2.error( "AuthService", e.toString(), e );
            Result.error( 4001, e.toString() );
        }
    }
}
