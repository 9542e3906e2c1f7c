package app.core;

import app.bridge.ApiResult;
import app.bridge.Logger2;
import app.bridge.SdkSetup;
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
            AuthSession authSession = AuthState.getCurrentSession();

            AuthSession.AccessToken zat = authSession.getAccessToken();

            serverRequest.addBody( "appId", SdkSetup.sdkConfig.getAppKey() );
            serverRequest.addBody( "appSecret", SdkSetup.sdkConfig.getAppSecret() );
            serverRequest.addBody( "playerId", authSession.getPlayerId() );
            serverRequest.addBody( "appVer", SdkSetup.sdkConfig.getAppVersion() );
            serverRequest.addBody( "sdkVer", SdkManager.sdkVersion.version );
            serverRequest.addBody( "os", SystemInfo.getPlatformName() );
            serverRequest.addBody( "market", SdkSetup.sdkConfig.getMarket() );
            serverRequest.addBody( "deviceId", SystemInfo.getDeviceId() );
            serverRequest.addBody( "zat", zat.token );

            ServerResult serverResult = ServerService.requestServer( serverRequest );
            new ApiResult<Void>( serverResult );
        }
        catch ( Exception e ) {
            Logger2.error( "AuthService", e.toString(), e );
            ApiResult.error( 4001, e.toString() );
        }
    }
}
