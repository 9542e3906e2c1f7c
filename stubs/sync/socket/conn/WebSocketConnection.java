// Stand-in for the SDK's embedded WebSocket client (a copy of an android-websockets client): hands on to org.java-websocket's client.
package sync.socket.conn;

import android.os.Handler;
import android.os.HandlerThread;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.Opcode;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.framing.TextFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import app.server.ServerResponse;

/**
 * One WebSocket connection: ReadLoop connects and reads on readThread, each text message reaches
 * the listener parsed as a ServerResponse (a binary one is inflated first, as the session sends
 * them for zipped=deflate), and CloseTask closes it on handler.
 */
public class WebSocketConnection {

    /** What the connection reports. */
    public interface ConnectionListener {
        void onConnect();

        void onMessage(ServerResponse response);

        void onDisconnect(int code, String reason);

        void onError(Exception error);
    }

    public final URI uri;
    public final ConnectionListener listener;
    public final List<Map.Entry<String, String>> headers;
    public final Handler handler;
    public final MessageFactory messageFactory = new MessageFactory();
    public Thread readThread;
    public WebSocketClient socket;
    public volatile boolean connected;

    public WebSocketConnection(URI uri, ConnectionListener listener, List<Map.Entry<String, String>> headers) {
        this.uri = uri;
        this.listener = listener;
        this.headers = headers;
        HandlerThread thread = new HandlerThread("websocket-thread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public void send(String text) {
        socket.send(text);
    }

    public void send(Framedata frame) {
        sendFrame(frame);
    }

    public void sendFrame(Framedata frame) {
        socket.sendFrame(frame);
    }

    /** Builds frames by opcode: 1 text, 9 ping. */
    public static class MessageFactory {
        public Framedata createMessage(String data, int opcode, int errorCode) {
            if (opcode == 9) {
                return new PingFrame();
            }
            TextFrame frame = new TextFrame();
            frame.setPayload(ByteBuffer.wrap(data.getBytes(StandardCharsets.UTF_8)));
            return frame;
        }
    }

    /** The client of one connect: its callbacks are the connection's. */
    final class Client extends WebSocketClient {
        Client() {
            super(WebSocketConnection.this.uri);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers) {
                    addHeader(header.getKey(), header.getValue());
                }
            }
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            connected = true;
            listener.onConnect();
        }

        @Override
        public void onMessage(String message) {
            listener.onMessage(ServerResponse.parse(message));
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            byte[] data = new byte[bytes.remaining()];
            bytes.get(data);
            String message;
            try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data))) {
                message = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                message = new String(data, StandardCharsets.UTF_8);
            }
            listener.onMessage(ServerResponse.parse(message));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            connected = false;
            listener.onDisconnect(code, reason);
        }

        @Override
        public void onError(Exception ex) {
            listener.onError(ex);
        }
    }
}
