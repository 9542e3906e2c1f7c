// Stand-in for the game platform's servers (info server, Open API, session WebSocket): a small local server, not the real service.
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.simple.JSONArray;
import org.json.simple.JSONValue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.InflaterInputStream;

/**
 * One server on 127.0.0.1 answering what the SDK asks of its platform: the info server
 * ({@code GET /v2/app}), the Open API ({@code /service/{route}}, POST with a JSON body or GET with a
 * query) and the session WebSocket ({@code /session?zipped=deflate&prereq=...}, frames
 * {@code [uri, header, body]}, a reply carries its request's header). The HTTP port is the system
 * property {@value #PORT_PROPERTY} (0 or unset: a free port); the session listens on the next
 * port (on a free one for 0). Replies are built from the request and a little state: players by
 * account, zat tokens. The plain pages of the web views are {@code GET /page/{name}}.
 */
public class PlatformServer {
    public static final String PORT_PROPERTY = "platform.port";

    /** Answers one call: the request body (playerId and zat of the headers added) to the reply body, or null for no reply. */
    public interface Route {
        Map<String, Object> answer(Map<String, Object> body);
    }

    /** By session uri or Open API route; a call that no route names is answered 404. */
    public final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** What the info server hands out as the app's settings. */
    public final Map<String, Object> appSettings = new LinkedHashMap<>();
    /** The uri or route of every call received, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** Players by account, "idpCode/id": the login idpId (else deviceId) or the connected idpId. */
    public final Map<String, Map<String, Object>> playersByAccount = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> players = new ConcurrentHashMap<>();
    public final Map<String, String> zats = new ConcurrentHashMap<>();
    /** The country the geo-IP lookup answers. */
    public String country = "kr";
    /** The leaderboard, player, message, log and game-data routes and their state. */
    public final DataRoutes data = new DataRoutes(this);
    /** The coupon, promotion and invitation routes behind the SDK's screens, and their state. */
    public final ScreenRoutes screens = new ScreenRoutes(this);
    /** The Kakao API routes (user, talk profile, image upload, in-game status, shop), and their state. */
    public final KakaoRoutes kakao = new KakaoRoutes(this);
    /** Files stored through the upload URLs that {@code v3/client/createUploadUrl} hands out, by object key. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private HttpServer http;
    private SessionServer session;
    private long lastPlayerId = 100000;

    public static PlatformServer start() throws IOException, InterruptedException {
        PlatformServer server = new PlatformServer();
        int port = Integer.getInteger(PORT_PROPERTY, 0);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serveHttp);
        server.http.start();
        server.session = server.new SessionServer(port == 0 ? 0 : port + 1);
        server.session.setReuseAddr(true);
        server.session.setConnectionLostTimeout(0);
        server.session.start();
        if (!server.session.started.await(10, TimeUnit.SECONDS)) {
            throw new IOException("session server did not start");
        }
        // The pages of the web views, the cafe login (with a ticket and the cafe's address) and the game session are here too.
        for (String key : new String[]{"noticeUrl", "noticeUrl2", "customerServiceUrl", "daumCafeUrl", "kakaogameCommunityUrl",
                "eventWallUrl", "eventWinnerUrl", "gachaOddsUrl", "snsShareHostUrl", "snsShareGuestUrl"}) {
            server.appSettings.put(key, server.elneriaUrl() + "/page/" + key.replace("Url", ""));
        }
        server.appSettings.put("cafeLoginUrl", server.elneriaUrl() + "/page/cafeLogin?tgt={tgt_token}&url={url}");
        server.appSettings.put("gameSessionAddr", server.sessionUrl());
        return server;
    }

    /**
     * The data the README start holds: the game server and CDN addresses, two talk friends (lee,
     * uuid7001, who plays as player 200001, and park, uuid7002, who can be invited), two messages
     * from lee in the gift box of the first player handed out, and a share event (seq 1).
     */
    public void addExampleData() {
        appSettings.put("gameServerAddr", "127.0.0.1");
        appSettings.put("cdnAddr", elneriaUrl() + "/cdn");
        kakao.friends.add(map("id", 7001L, "service_user_id", 7001L, "uuid", "uuid7001", "profile_nickname", "lee",
                "app_registered", true, "allowed_msg", true));
        kakao.friends.add(map("id", 7002L, "service_user_id", 7002L, "uuid", "uuid7002", "profile_nickname", "park",
                "app_registered", false, "allowed_msg", true));
        Map<String, Object> friend = map("playerId", "200001", "idpCode", "kakaocapri", "idpId", "7001",
                "firstLoginTime", System.currentTimeMillis(), "customProperty", map());
        players.put("200001", friend);
        playersByAccount.put("kakaocapri/7001", friend);
        data.sendMessage(String.valueOf(lastPlayerId + 1), "gift", "200001", "Welcome gift", "100 gems");
        data.sendMessage(String.valueOf(lastPlayerId + 1), "gift", "200001", "Daily gift", "10 gems");
        Map<String, Object> shareInfoMap = map();
        for (String type : new String[]{"linkInvite", "linkShare", "nonLinkShare"}) {
            shareInfoMap.put(type, map("linkUrl", elneriaUrl() + "/page/" + type + "?app={appId}&referrer={referrer}&code={customCode}",
                    "message", "Play with me", "hashtagMap", map("default", list("#ppd"))));
        }
        screens.snsShare.put("seq", 1L);
        screens.snsShare.put("shareInfoMap", shareInfoMap);
        screens.snsShare.put("webUrlMap", map("snsShareHostUrl", appSettings.get("snsShareHostUrl"),
                "snsShareGuestUrl", appSettings.get("snsShareGuestUrl")));
    }

    public PlatformServer() {
        appSettings.put("serverConnectionType", "wss");
        appSettings.put("sessionTimeout", 20000L);
        appSettings.put("userAgeCheck", -1L);
        appSettings.put("appVerStatus", "noNeedToUpdate");
        appSettings.put("supportedIdpCodes", list("zd3", "kakaocapri", "google", "facebook"));
        appSettings.put("isWhitelist", false);
        Route guestLogin = body -> login(body, "zd3");
        on(guestLogin, "auth://v3/auth/loginZinnyDevice3", "v3/auth/loginDevice");
        on(body -> login(body, "kakaocapri"), "auth://v3/auth/loginKakao", "v3/auth/loginKakao");
        on(body -> login(body, "google"), "auth://v3/auth/loginGoogle", "v3/auth/loginGoogle");
        on(body -> login(body, "facebook"), "auth://v3/auth/loginFacebook", "v3/auth/loginFacebook");
        on(body -> connect(body, "kakaocapri"), "auth://v3/connect/kakao", "v3/account/connectKakao");
        on(body -> connect(body, "google"), "auth://v3/connect/google", "v3/account/connectGoogle");
        on(body -> connect(body, "facebook"), "auth://v3/connect/facebook", "v3/account/connectFacebook");
        on(body -> zatLogin(body), "auth://v3/zat/login", "v3/zat/login");
        on(body -> refreshZat(body), "auth://v3/zat/refreshToken", "v3/zat/refresh");
        on(body -> ok(null), "auth://v3/zat/pause", "v3/zat/pause");
        on(body -> ok(map("loggedOut", zats.remove(String.valueOf(body.get("zat"))) != null)), "auth://v3/zat/logout", "v3/zat/logout");
        on(body -> updatePlayer(body), "v3/player/update", "v3/push/token/register", "push://v3/token/register");
        on(body -> removePlayer(body), "v3/player/remove");
        on(body -> ok(map("agreements", new JSONArray())), "auth://v3/agreement/getForLogin", "v3/agreement/getForLogin",
                "auth://v3/agreement/getForConnect", "v3/agreement/getForConnect");
        on(body -> ok(map("country", country)), "v3/util/country/get");
        on(body -> playerId(body) != null ? ok(map("playerId", body.get("playerId"))) : error(401, "invalid zat", null), "session://v2/app/login");
        on(body -> null, "session://v3/heartbeat");
        on(body -> ok(map("url", elneriaUrl() + "/upload/" + body.get("objectKey"))), "v3/client/createUploadUrl");
    }

    public void stop() {
        http.stop(0);
        try {
            session.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String elneriaUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String openApiUrl() {
        return elneriaUrl();
    }

    public String sessionUrl() {
        return "ws://127.0.0.1:" + session.getPort();
    }

    /** The override entries that point the SDK here, as app.config.ConfigOverrides.loadFromQuery takes them. */
    public String overrideQuery() {
        return "elneriaUrl=" + elneriaUrl() + "&openApiUrl=" + openApiUrl() + "&sessionUrl=" + sessionUrl();
    }

    /** Sends an unsolicited message to every open session. */
    public void push(String uri, Map<String, Object> body) {
        session.broadcast(frame(uri, new LinkedHashMap<>(), body));
        for (WebSocket conn : session.getConnections()) {
            flush(conn);
        }
    }

    /**
     * Waits until the frames queued on conn have left, asking the selector again meanwhile:
     * Java-WebSocket's server can drop the write demand of a frame queued while its selector ends
     * the previous write, and the frame then stays unsent.
     */
    private void flush(WebSocket conn) {
        while (conn.isOpen() && conn.hasBufferedData()) {
            session.onWriteDemand(conn);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Registers one route under each of its names. */
    public void on(Route route, String... names) {
        for (String name : names) {
            routes.put(name, route);
        }
    }

    public static Map<String, Object> ok(Map<String, Object> content) {
        return map("status", 200L, "content", content);
    }

    public static Map<String, Object> error(long status, String desc, Map<String, Object> content) {
        return map("status", status, "desc", desc, "content", content);
    }

    /** The reply body of the route that names uri (or its path after the scheme); with none, 404. */
    public Map<String, Object> answer(String uri, Map<String, Object> body) {
        calls.add(uri);
        Route route = routes.get(uri);
        if (route == null && uri.contains("://")) {
            route = routes.get(uri.substring(uri.indexOf("://") + 3));
        }
        synchronized (this) {
            return route != null ? route.answer(body) : error(404, "no route: " + uri, map());
        }
    }

    private Map<String, Object> login(Map<String, Object> body, String idpCode) {
        String account = idpCode + "/" + (body.containsKey("idpId") ? body.get("idpId") : body.get("deviceId"));
        Map<String, Object> player = playersByAccount.get(account);
        if (player == null) {
            String playerId = String.valueOf(++lastPlayerId);
            player = map("playerId", playerId, "idpCode", idpCode, "idpId", body.get("idpId"),
                    "appId", body.get("appId"), "firstLoginTime", System.currentTimeMillis(), "customProperty", map());
            playersByAccount.put(account, player);
            players.put(playerId, player);
        }
        player.put("lastLoginTime", System.currentTimeMillis());
        return ok(session(player));
    }

    /** Links the IdP account to the signed-in player; an account that another player holds is refused (409). */
    private Map<String, Object> connect(Map<String, Object> body, String idpCode) {
        Map<String, Object> player = players.get(String.valueOf(body.get("playerId")));
        if (player == null) {
            return error(400, "unknown player", null);
        }
        String idpId = String.valueOf(body.get("idpId"));
        String account = idpCode + "/" + idpId;
        Map<String, Object> holder = playersByAccount.get(account);
        if (holder != null && holder != player) {
            return error(409, "the account belongs to player " + holder.get("playerId"), null);
        }
        playersByAccount.put(account, player);
        player.put("idpCode", idpCode);
        player.put("idpId", idpId);
        return ok(map("player", player));
    }

    /** The player whose live zat the body carries, or null. */
    private String playerId(Map<String, Object> body) {
        String playerId = zats.get(String.valueOf(body.get("zat")));
        return playerId != null && playerId.equals(body.get("playerId")) ? playerId : null;
    }

    private Map<String, Object> zatLogin(Map<String, Object> body) {
        String playerId = playerId(body);
        zats.remove(String.valueOf(body.get("zat")));
        if (playerId == null) {
            return error(401, "invalid zat", null);
        }
        return ok(session(players.get(playerId)));
    }

    private Map<String, Object> refreshZat(Map<String, Object> body) {
        Map<String, Object> content = zatLogin(body);
        if (!Long.valueOf(200).equals(content.get("status"))) {
            return error(406, "invalid zat", null);
        }
        Map<String, Object> session = (Map<String, Object>) content.get("content");
        session.remove("player");
        return content;
    }

    private Map<String, Object> updatePlayer(Map<String, Object> body) {
        Map<String, Object> player = players.get(String.valueOf(body.get("playerId")));
        if (player == null) {
            return error(400, "unknown player", null);
        }
        for (String key : new String[]{"lang", "pushToken", "country"}) {
            if (body.containsKey(key)) {
                player.put(key, body.get(key));
            }
        }
        for (String key : new String[]{"customProperty", "pushOption"}) {
            if (body.get(key) instanceof Map) {
                ((Map<String, Object>) player.computeIfAbsent(key, k -> map())).putAll((Map<String, Object>) body.get(key));
            }
        }
        return ok(map("player", player));
    }

    private Map<String, Object> removePlayer(Map<String, Object> body) {
        Map<String, Object> player = players.remove(String.valueOf(body.get("playerId")));
        if (player == null) {
            return error(400, "unknown player", null);
        }
        playersByAccount.values().removeIf(held -> held == player);
        zats.values().removeIf(player.get("playerId")::equals);
        return ok(null);
    }

    /** A new zat for player, good for a day. */
    private Map<String, Object> session(Map<String, Object> player) {
        String zat = UUID.randomUUID().toString();
        zats.put(zat, (String) player.get("playerId"));
        return map("player", player, "zat", zat, "zatExpiryTime", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
    }

    private void serveHttp(HttpExchange exchange) throws IOException {
        try {
            if (kakao.serve(exchange)) {
                return;
            }
            if ("PUT".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().startsWith("/upload/")) {
                uploads.put(exchange.getRequestURI().getPath().substring("/upload/".length()), exchange.getRequestBody().readAllBytes());
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/page/")) {
                byte[] page = ("<html><body><h1>" + path.substring("/page/".length()) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(exchange, 200, page);
                return;
            }
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, Object> body = new LinkedHashMap<>();
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isEmpty()) {
                    body.putAll((Map<String, Object>) JSONValue.parse(text));
                }
            } else {
                body.putAll(parseQuery(query));
            }
            Map<String, Object> reply;
            if (path.equals("/v2/app")) {
                calls.add(path);
                reply = ok(new LinkedHashMap<>(appSettings));
            } else if (path.startsWith("/service/")) {
                for (String key : new String[]{"playerId", "zat"}) {
                    String value = exchange.getRequestHeaders().getFirst(key);
                    if (value != null && !body.containsKey(key)) {
                        body.put(key, value);
                    }
                }
                reply = answer(path.substring("/service/".length()), body);
            } else {
                reply = error(404, "no such path: " + path, null);
            }
            send(exchange, 200, JSONValue.toJSONString(reply != null ? reply : ok(null)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** Answers the exchange with the status and the body. */
    static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static String frame(String uri, Map<String, Object> header, Map<String, Object> body) {
        return JSONValue.toJSONString(list(uri, header, body));
    }

    /** Answers one frame [uri, header, body] on conn, the reply carrying the request's header (its txNo); a route that throws is answered 500. */
    private Map<String, Object> serveFrame(WebSocket conn, String text) {
        List<Object> request = (List<Object>) JSONValue.parse(text);
        String uri = (String) request.get(0);
        Map<String, Object> reply;
        try {
            reply = answer(uri, new LinkedHashMap<>((Map<String, Object>) request.get(2)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, e.toString(), null);
        }
        if (reply != null) {
            conn.send(frame(uri, (Map<String, Object>) request.get(1), reply));
            flush(conn);
        }
        return reply;
    }

    private final class SessionServer extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        SessionServer(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String descriptor = handshake.getResourceDescriptor();
            int q = descriptor.indexOf('?');
            String prereq = parseQuery(q < 0 ? null : descriptor.substring(q + 1)).get("prereq");
            if (prereq != null) {
                try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.getUrlDecoder().decode(prereq)))) {
                    Map<String, Object> reply = serveFrame(conn, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    // A session whose login failed is not kept.
                    if (!Long.valueOf(200).equals(reply.get("status"))) {
                        conn.close(1000, "login failed");
                    }
                } catch (IOException e) {
                    conn.close(1002, e.toString());
                }
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            serveFrame(conn, message);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            serveFrame(conn, StandardCharsets.UTF_8.decode(message).toString());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static List<Object> list(Object... items) {
        JSONArray list = new JSONArray();
        Collections.addAll(list, items);
        return list;
    }
}
