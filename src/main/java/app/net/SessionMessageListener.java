/*
 * Receives WebSocket events for the session service. Each non-null server message is passed by uri
 * and body to every handler in SessionService.listeners. A disconnect starts a background
 * ReconnectTask when the player is still logged in and no login or connect is already under way.
 * Connect events need no action.
 */
package app.net;

import app.bridge.Logger2;
import app.core.SessionManager;
import app.exec.ThreadPoolManager;
import app.server.ServerResponse;
import app.util.json.JsonObject;

import app.support.common.helper.ErrorResults;

import sync.socket.WebSocketManager;

/**
 * 서버 메시지 처리 리스너
 */
public final class SessionMessageListener implements WebSocketManager.ServerMessageListener {
    /**
     * 서버로부터 메시지 수신 처리
     * 모든 MessageHandler에게 메시지를 전달
     *
     * @param message 서버 응답
     */
    @Override
    public void onMessage(ServerResponse message) {
        ErrorResults.infoWithObject("onServerMessage: ", message, "SessionService");
        if (message == null) {
            return;
        }

        String uri = message.uri;
        JsonObject body = message.body;
        if (SessionService.listeners != null) {
            for (SessionService.MessageHandler listener : SessionService.listeners) {
                // Each handler runs in its own try, so one throwing handler does not stop later
                // handlers from receiving the message.
                try {
                    listener.onMessage(uri, body);
                } catch (Exception e) {
                    Logger2.error("SessionService", e.toString(), e);
                }
            }
        }
    }

    @Override
    public void onConnect() {

    }

    /**
     * 서버 연결 해제 시 처리
     * 자동 재연결 시도
     */
    @Override
    public void onDisconnect() {
        // All four conditions must hold, so no reconnect starts after logout, while a login or
        // connect is in progress, or when the socket is in fact still up.
        if (SessionManager.instance.isLoggedIn() && !SessionManager.instance.loginInProgress && !SessionService.isConnected() && !SessionService.connecting) {
            ThreadPoolManager.execute(new ReconnectTask(this));
        }
    }
}
