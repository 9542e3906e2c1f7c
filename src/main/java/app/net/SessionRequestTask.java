/*
 * Sends one session request over the WebSocket on a worker thread without waiting for a reply. If
 * the socket is down, it first either waits for a running connect to finish or runs auto login
 * itself. It stops, silently or with only a log line, when either does not succeed. The request is
 * serialised to a JSON array and sent as a single message, and send errors are only logged.
 */
package app.net;

import app.bridge.Result;
import app.bridge.Logger2;
import app.core.SessionManager;
import app.server.ServerRequest;
import app.util.ContentLock;

import sync.socket.WebSocketManager;
import sync.socket.conn.WebSocketConnection;

/**
 * 서비스 요청 실행 작업
 * 응답을 기다리지 않고 백그라운드 요청 처리
 */
public final class SessionRequestTask implements Runnable {
    public final ServerRequest request;

    public SessionRequestTask(ServerRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (!SessionService.manager.isConnected()) {
            if (SessionService.connecting) {
                ContentLock<Integer> lock = new ContentLock<>();

                // Registering through addPendingWaiter means a connect that has just ended still
                // releases this waiter; the thread then blocks in await until a status is set.
                SessionService.addPendingWaiter(lock);
                lock.await(-1L);

                int status = lock.content;
                // Only status 200 lets the send go ahead; any other connect result drops the
                // request.
                if (status != 200) {
                    return;
                }
            } else {
                Result<?> result = SessionManager.instance.autoLogin();
                if (!result.isSuccess()) {
                    Logger2.error("SessionService", "[requestSessionWithoutResponse] auto login is failed: " + result);
                    return;
                }
            }
        }

        long timeout = request.timeout;
        if (timeout <= 0L) {
            timeout = SessionService.timeout;
        }

        WebSocketManager socketManager = SessionService.manager;
        ServerRequest serverRequest = request;
        Logger2.debug(socketManager.tag, "sendInternalWithoutResponse");
        try {
            WebSocketConnection connection = socketManager.connection;
            String message = serverRequest.toJsonArray();
            connection.send(connection.messageFactory.createMessage(message, 1, -1));
        } catch (Exception e) {
            Logger2.error(socketManager.tag, e.toString(), e);
        }
    }
}
