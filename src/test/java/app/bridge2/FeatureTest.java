/*
 * Sends HttpRequest commands to a local JDK HttpServer whose paths echo the request, answer 503 or
 * 504 with no body, or return a 200 body that is not JSON. The command's own reply is always the
 * OK result; the outcome arrives later as an HttpRequestResult callback, which request() looks for
 * while idling the main looper. The tests pin how each kind of response is mapped to the
 * callback's "return code", and how the echoed JSON body comes back under "result".
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kakaogames.ppd.UE3JavaApp;
import com.kakaogames.ppd.UnrealEngine3;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureTest {
    private UE3JavaApp app;
    private HttpServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; request() reads the real port back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A page that echoes the request body; others answer a fixed status or a body that is not JSON.
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // JSONObject.quote turns the body into an escaped JSON string literal, so the reply
            // parses as JSON even if the body holds quotes.
            byte[] reply = ("{\"method\":\"" + exchange.getRequestMethod() + "\",\"body\":" + JSONObject.quote(body) + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.createContext("/busy", exchange -> {
            // A length of -1 tells HttpServer that no response body follows.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.createContext("/late", exchange -> {
            exchange.sendResponseHeaders(504, -1);
            exchange.close();
        });
        server.createContext("/text", exchange -> {
            // The declared length 5 matches the five bytes of "hello".
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("hello".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        // The activity is built only after the server has started, so requests can reach it from
        // the first test step.
        app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
        UnrealEngine3.calls.clear();
    }

    @After
    public void stop() {
        // stop(0) closes the server without waiting for exchanges still open.
        server.stop(0);
    }

    @Test
    public void postIsSentFormEncodedAndTheBodyComesBackAsResult() throws Exception {
        JSONObject result = request("/echo", "a=1&b=2", "POST");
        assertEquals("OK", result.getString("return code"));
        assertEquals("POST", result.getJSONObject("result").getString("method"));
        assertEquals("a=1&b=2", result.getJSONObject("result").getString("body"));
    }

    @Test
    public void unavailableTimeoutAndUnreadableBodiesAreStillAnswered() throws Exception {
        // 503 maps to "!unavailable", 504 to "!timeout", and a 200 body that is not JSON to
        // "!exception"; each still sends an HttpRequestResult.
        assertEquals("!unavailable", request("/busy", "", "GET").getString("return code"));
        assertEquals("!timeout", request("/late", "", "GET").getString("return code"));
        assertEquals("!exception", request("/text", "", "GET").getString("return code"));
        // This command lacks the content and method fields that request() always sends, and it is
        // refused with HandlerBase.ERROR at once instead of the OK result.
        assertEquals(HandlerBase.ERROR, app.JavaCallback_JsonCommand("{\"command\":\"HttpRequest\",\"uri\":\"http://x\"}"));
    }

    /** Sends one HttpRequest command and waits for its HttpRequestResult. */
    private JSONObject request(String path, String content, String method) throws Exception {
        // Callbacks already recorded are counted first, so only ones sent after this command are
        // searched and results of earlier requests in the same test are skipped.
        int before = UnrealEngine3.callsOf("NativeCallback_JsonCallback").size();
        JSONObject command = new JSONObject().put("command", "HttpRequest")
                .put("uri", "http://127.0.0.1:" + server.getAddress().getPort() + path).put("content", content).put("method", method);
        assertEquals(HandlerBase.createResult("OK").toString(), app.JavaCallback_JsonCommand(command.toString()));
        // 200 rounds of idling plus a 25 ms sleep allow about 5 seconds; the sleep gives the
        // server's own thread time to answer.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> callbacks = UnrealEngine3.callsOf("NativeCallback_JsonCallback");
            // subList is a view of the calls from index before onward, so a result is looked for
            // only among the new callbacks.
            for (String json : callbacks.subList(before, callbacks.size())) {
                JSONObject result = new JSONObject(json);
                if ("HttpRequestResult".equals(result.getString("command"))) {
                    return result;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no HttpRequestResult");
    }
}
