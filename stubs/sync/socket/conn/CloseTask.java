// Stand-in for the embedded WebSocket client's disconnect task.
package sync.socket.conn;

/**
 * Closes the connection's socket; posted to its handler.
 */
public class CloseTask implements Runnable {
    public final WebSocketConnection connection;

    public CloseTask(WebSocketConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (connection.socket != null) {
            connection.socket.close();
            connection.socket = null;
        }
        connection.connected = false;
    }
}
