/*
 * Reacts to login state changes from SessionManager. A login hands socket setup and connection to
 * SessionUrlTask on the thread pool, while logout and pause stop pinging. Logout also disconnects
 * the game socket when one was set up.
 */
package app.game.session;

import app.common.text.format.ErrorResults;
import app.bridge.Logger2;
import app.core.SessionManager;
import app.exec.ThreadPoolManager;

/**
 * 로그인/로그아웃 콜백 설정 부분
 */
public final class GameSessionListener implements SessionManager.LoginListener {

    public GameSessionListener() {

    }

    @Override
    public void onLogin(String loginErrorCode) {
        Logger2.debug("GameSessionService", "onLogin: " + loginErrorCode);

        // Runs whatever loginErrorCode holds; the task may block on network calls, so it is kept
        // off the calling thread.
        ThreadPoolManager.execute(new SessionUrlTask(this));

    }

    @Override
    public void onLogout(String value) {
        ErrorResults.logString("onLogout: ", value, "GameSessionService");
        // 플레이어 세션이 살아있을 때만 웹소켓 끊음
        if (GameSessionService.sessionActive) {
            // sessionActive and the manager are left as they are, so the next login reuses the
            // existing manager instead of building one.
            GamePresenceService.stopPing();

            Logger2.debug("GameSessionService", "disconnect");
            WebSocketManagerHolder.disconnect();
        }
    }

    @Override
    public void onConnect(String value) {
    }

    @Override
    public void onPause() {
        Logger2.debug("GameSessionService", "onPause");
        if (GameSessionService.sessionActive) {
            // Only the ping stops here; the socket is left open.
            GamePresenceService.stopPing();
        }
    }

    private static final class WebSocketManagerHolder {
        static void disconnect() {
            // Reading the static field once means the null check and disconnectAsync use the same
            // manager.
            sync.socket.WebSocketManager manager = GameSessionService.sessionManager;
            if (manager != null) {
                manager.disconnectAsync();
            }
        }
    }
}
