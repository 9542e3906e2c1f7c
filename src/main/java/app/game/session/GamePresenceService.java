/*
 * Keeps the game socket alive by sending a ping frame on a repeating timer while the player is
 * logged in and the app is not paused. startPing and stopPing create and drop the single timer
 * under pingLock, and each tick runs PingTask, which calls sendPing. When the login or pause check
 * fails, sendPing stops the timer itself; otherwise it asks GameSessionService to reconnect if
 * needed and then pings.
 */
package app.game.session;

import app.bridge.Logger2;
import app.core.RepeatingTimer;
import app.core.SessionManager;
import sync.socket.WebSocketManager;
import sync.socket.conn.WebSocketConnection;

public class GamePresenceService {
    /**
     * One task instance is handed to every timer that startPing creates.
     */
    public static final Runnable pingRunnable = new PingTask();
    /**
     * Null whenever no ping loop runs; startPing and stopPing read and write it only inside
     * pingLock.
     */
    public static RepeatingTimer pingTimer = null;
    public static final Object pingLock = new Object();

    public GamePresenceService() {
    }

    public static void sendPing() {
        Logger2.debug("GamePresenceService", "sendPing: START");

        if (!SessionManager.instance.isLoggedIn()) {
            Logger2.debug("GamePresenceService", "sendPing: not authroized");
            // This runs from the timer's own task, so the loop ends itself once the player is
            // logged out; a later startPing builds a new timer.
            stopPing();

        } else if (SessionManager.instance.paused) {
            Logger2.debug("GamePresenceService", "sendPing: app paused");
            stopPing();

        } else {
            // 핑 보내다가 연결 끊겼으면 다시 연결
            if (!GameSessionService.isConnected()) {
                // requestConnect calls startPing on success, which returns at once here because
                // pingTimer is already set.
                GameSessionService.requestConnect();
            }

            WebSocketManager manager = GameSessionService.sessionManager;
            if (manager != null) {
                Logger2.debug(manager.tag, "ping");
                try {
                    // A null connection or a failed send throws inside this try and is logged, so
                    // one bad tick never reaches PingTask.
                    WebSocketConnection connection = manager.connection;
                    // opcode 9: ping 프레임
                    connection.send(connection.messageFactory.createMessage("", 9, -1));
                } catch (Exception e) {
                    Logger2.error(manager.tag, e.toString(), e);
                }
            }

            Logger2.debug("GamePresenceService", "sendPing: END");

        }
    }

    public static void startPing() {
        Logger2.debug("GamePresenceService", "startPing");
        synchronized (pingLock) {
            // Returning early keeps a single timer even when login, connect and onConnect all call
            // startPing.
            if (pingTimer != null) {
                return;
            }

            pingTimer = new RepeatingTimer(
                    pingRunnable,
                    0L,
                    120000L);
            pingTimer.startTimer();
        }
    }

    public static void stopPing() {
        Logger2.debug("GamePresenceService", "stopPing");
        synchronized (pingLock) {
            if (pingTimer != null) {
                pingTimer.stopTimer();
                // Clearing the field lets the next startPing create a fresh timer rather than find
                // a stopped one and return.
                pingTimer = null;
            }
        }
    }


    private static class PingTask implements Runnable {
        @Override
        public void run() {
            // Catches whatever sendPing throws, so no exception leaves run on the timer's thread.
            try {
                sendPing();

            } catch (Exception e) {
                Logger2.debug("GamePresenceService", e.toString(), e);
            }
        }
    }
}
