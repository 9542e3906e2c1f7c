/*
 * Sets up and connects the game server WebSocket, keeping its state in static fields shared with
 * SessionUrlTask, GamePresenceService and GameSessionListener. getSessionAddr reads the address
 * option, and initWebSocket builds the WebSocketManager from it and marks the session active.
 * requestConnect checks login, pause, network, player id and access token, then sends a login
 * request through the manager and starts the ping loop. Failures come back as Result codes, not
 * exceptions.
 */
package app.game.session;

import android.content.Context;
import android.text.TextUtils;

import app.game.util.GameUtils;
import app.bridge.Result;
import app.bridge.Logger2;
import app.bridge.SystemInfo;
import app.core.SessionManager;
import app.server.CallResult;
import app.server.ServerRequest;
import sync.socket.WebSocketManager;
import app.util.NetworkUtil;

/**
 * 게임 서버 세션 관련 작업 서비스
 */

public class GameSessionService {
    /**
     * Passed as the timeout to sessionManager.connect in requestConnect.
     */
    public static long requestTimeoutMs = 10000L;
    /**
     * Starts at 0; SessionUrlTask overwrites it only when the gameServerRetryDelay option parses
     * as a long.
     */
    public static long retryDelayMs = 0;
    /**
     * Null until initWebSocket succeeds; isConnected treats null as not connected, and
     * requestConnect builds the manager first.
     */
    public static WebSocketManager sessionManager;
    /**
     * Read by the network check in requestConnect; nothing in this class assigns it.
     */
    public static Context appContext;
    /**
     * Becomes true once initWebSocket finds an address, and nothing here sets it back to false;
     * the listener and SessionUrlTask branch on it.
     */
    public static boolean sessionActive = false;

    static public String getSessionAddr() {
        String sessionUrl = GameUtils.getStringOrEmpty("gameSessionAddr");
        Logger2.debug("GameSessionService", "gameSessionAddr: " + sessionUrl);
        // An empty option becomes null, e.g. "" returns null, so callers get one value for a
        // missing address.
        if (!TextUtils.isEmpty(sessionUrl)) {
            return sessionUrl;
        }
        return null;
    }

    static public Result<Void> initWebSocket() {

        Logger2.info("GameSessionService", "initWebsocket");

        String sessionUrl = getSessionAddr();
        Logger2.debug("GameSessionService", "sessionUrl: " + sessionUrl);
        if (TextUtils.isEmpty(sessionUrl)) {
            // Returns before touching any state, so sessionActive stays false and sessionManager
            // keeps its old value.
            return Result.failure(3000, "gameSessionAddr in Elneria appOption is not defined");
        }

        // Each successful call replaces sessionManager with a new manager.
        sessionActive = true;

        // 웹소켓 초기화.
        sessionManager = new WebSocketManager(sessionUrl, "game");
        // The listener is attached before returning, so events from a later connect reach
        // WebSocketEventHandler.
        sessionManager.serverMessageListener = new WebSocketEventHandler();
        return Result.success();
    }


    /**
     * 웹소켓 연결 여부 확인
     *
     * @return 연결되어있으면 true 아니면 false
     */
    static public boolean isConnected() {
        // A local copy, so the null check and the isConnected call see the same manager even if
        // another thread replaces the field.
        WebSocketManager manager = sessionManager;
        boolean status;
        if (manager == null) {
            Logger2.error("GameSessionService", "[isConnected] manager is not init");
            status = false;
        } else {
            status = manager.isConnected();
        }
        Logger2.debug("GameSessionService", "isConnected: " + status);
        return status;
    }

    /**
     * 웹소켓 연결
     *
     * @return api 결과
     */
    static synchronized public Result<Void> requestConnect() {
        // Synchronized on the class, so the ping timer and SessionUrlTask cannot both build or
        // connect the manager at once. The checks run in order: login (3002), then pause (4002),
        // then setup. Only when the socket is not yet connected do network (1001) and player id
        // and token (3002) follow before connecting.
        Logger2.debug("GameSessionService", "requestConnect");

        if (!SessionManager.instance.isLoggedIn()) {
            Logger2.error("GameSessionService", "[requestConnect] not authorized");
            return Result.failure(3002, "not authorized");
        }

        if (SessionManager.instance.paused) {
            Logger2.error("GameSessionService", "[requestConnect] app paused");
            return Result.failure(4002, "app is paused");

        }

        if (sessionManager == null) {
            // Builds the manager on first use; a missing address returns initWebSocket's 3000
            // failure.
            Result<Void> result = initWebSocket();
            if (!result.isSuccess()) {
                return new Result<>(result);
            }
        }

        // 이미 웹소켓 연결이 되어있는 경우 바로 리턴
        if (!sessionManager.isConnected()) {

            // 네트워크 없으면 바로 연결 실패 처리
            if (!NetworkUtil.isNetworkConnected2(appContext)) {
                Logger2.error("GameSessionService", "[requestConnect] network is not connected");
                return Result.failure(1001);
            }

            String playerId = SessionManager.instance.getPlayerId();
            if (TextUtils.isEmpty(playerId)) {
                Logger2.error("GameSessionService", "[requestConnect] player id is null");
                return Result.failure(3002, "player id is null");
            }

            String zat = SessionManager.instance.getAccessToken();
            if (TextUtils.isEmpty(zat)) {
                Logger2.error("GameSessionService", "[requestConnect] zat is null");
                return Result.failure(3002, "zat is null");
            }

            // The request built here goes to connect along with requestTimeoutMs.
            ServerRequest loginRequest = new ServerRequest("session://v2/app/login");
            loginRequest.addBody("appId", SessionManager.instance.config.getAppId());
            loginRequest.addBody("appSecret", SessionManager.instance.config.getAppSecret());
            loginRequest.addBody("playerId", playerId);
            loginRequest.addBody("zat", zat);
            loginRequest.addBody("deviceId", SystemInfo.getDeviceId());
            // 요청 본문에 appSecret, zat 이 들어있으므로 로그에 남기지 않음
            Logger2.debug("GameSessionService", "[requestConnect] connect request");

            CallResult callResult = sessionManager.connect(loginRequest, requestTimeoutMs);
            if (!callResult.isSuccess()) {
                // Wraps callResult in a new Result so the failure is returned and the ping loop is
                // not started.
                return new Result<>(callResult);
            }

            //플레이어 접속 시작
            GamePresenceService.startPing();
        }

        // Also reached when the socket is already connected: a call from the ping timer on a live
        // socket returns success without reconnecting or restarting the ping.
        return Result.success();
    }
}
