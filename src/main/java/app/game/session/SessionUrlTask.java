package app.game.session;

import android.text.TextUtils;

import app.game.util.GameUtils;
import app.common.text.format.ErrorResults;
import app.bridge.Result;
import app.bridge.Logger2;

/**
 * web socket url 설정 태스크
 */
public class SessionUrlTask implements Runnable {

    public SessionUrlTask(GameSessionListener listener) {

    }

    @Override
    public void run() {
        // The first login builds the game socket (when a session address is set).
        if (!GameSessionService.sessionActive) {
            GameSessionService.initWebSocket();
        }
        // Does nothing unless initWebSocket has found a session address.
        if (GameSessionService.sessionActive) {

            try {
                String sessionUrl = GameSessionService.getSessionAddr();
                Logger2.debug("GameSessionService", "sessionUrl: " + sessionUrl);
                // The URL is replaced only when the manager exists and the address is non-empty.
                if (GameSessionService.sessionManager != null && !TextUtils.isEmpty(sessionUrl)) {
                    GameSessionService.sessionManager.setSessionUrl(sessionUrl);
                }

            } catch (Exception e) {
                Logger2.error("GameSessionService", e.toString(), e);
            }

            try {
                // A non-numeric option makes parseLong throw; the catch logs it and
                // retryDelayMs keeps its previous value.
                if (!TextUtils.isEmpty(GameUtils.getStringOrEmpty("gameServerRetryDelay"))) {
                    GameSessionService.retryDelayMs = Long.parseLong(GameUtils.getStringOrEmpty("gameServerRetryDelay"));
                    Logger2.info("GameSessionService", "sessionRetryDelay: " + GameSessionService.retryDelayMs);
                }

            } catch (Exception e) {
                Logger2.error("GameSessionService", e.toString(), e);
            }

            if (!GameSessionService.isConnected()) {
                // 게임 서버 연결 요청
                Result<Void> serverResult = GameSessionService.requestConnect();
                ErrorResults.logResult("GameServer conect:", serverResult, "GameSessionService");
            }

            // 핑 시작
            GamePresenceService.startPing();
        }
    }

}
