// Stand-in for the embedded WebSocket client's connect-and-read loop: runs an org.java-websocket client on the calling thread.
package sync.socket.conn;

/**
 * Connects, shakes hands and reads until the connection closes, on the thread that runs it.
 */
public class ReadLoop implements Runnable {
    public final WebSocketConnection connection;

    public ReadLoop(WebSocketConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        WebSocketConnection.Client client = connection.new Client();
        connection.socket = client;
        client.run();
    }
}
