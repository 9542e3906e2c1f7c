/*
 * Tears down a manager's current connection on a worker thread while holding the manager's lock.
 * It posts a close to the connection's handler, then always clears the manager's connection and
 * listener.
 */
package sync.socket;

import app.bridge.Logger2;
import sync.socket.conn.CloseTask;
import sync.socket.conn.WebSocketConnection;

public class DisconnectTask implements Runnable {
    public final WebSocketManager manager;

    public DisconnectTask(WebSocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        synchronized (manager.lock) {
            Logger2.info(manager.tag, "disconnect");
            try {
                WebSocketConnection conn = manager.connection;
                if (conn != null) {
                    // closing is posted to the connection's handler
                    if (conn.socket != null)
                        conn.handler.post(new CloseTask(conn));
                }
            } catch (Exception e) {
                Logger2.error(manager.tag, e.toString(), e);
            } finally {
                // These are cleared in finally, so even a failed close leaves isConnected false
                // and lets the next connect build a fresh connection and listener.
                manager.connection = null;
                manager.listener = null;
            }
        }
    }
}
