// Stand-in routes of the Kakao APIs (user, talk profile, friends, image upload, in-game status, shop) for PlatformServer; not the real services.
package platform;

import com.sun.net.httpserver.HttpExchange;

import org.json.simple.JSONValue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * The Kakao API calls of the com.kakao stand-ins, by path. A route gets the call's fields (query,
 * form, or multipart parts by name; "accessToken" from the Authorization header) and gives the raw
 * JSON reply; an "httpStatus" entry in the reply sets the HTTP status (200 without). Answers come
 * from the state below: what the tests set and what earlier calls changed.
 */
public class KakaoRoutes {
    /** Users by access token: {id, has_signed_up, properties}; a new token is a new user, not signed up. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** The age record every user gets ("authenticated_at", "ci", "limit_status", "auth_level", "ci_needs_agreement"): only what a test sets. */
    public final Map<String, Object> ageAuth = new LinkedHashMap<>();
    /**
     * The user's Kakao friends as FriendInfo gives them ("id", "service_user_id", "uuid",
     * "profile_nickname", "app_registered", "allowed_msg", ...): those app_registered play the game
     * (/game/registered_friends), the others are the invitable ones.
     */
    public final List<Map<String, Object>> friends = new ArrayList<>();
    /** The Talk messages sent: each the request's fields (receiverType, receiverId, templateId, ...). */
    public final List<Map<String, Object>> talkMessages = new ArrayList<>();
    /** Feeds and badges on the talk profile, by id. */
    public final Map<String, Map<String, Object>> feeds = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> badges = new LinkedHashMap<>();
    /** Uploaded images: URL to the uploaded content. */
    public final Map<String, String> images = new LinkedHashMap<>();
    /** The in-game status the reach service reports. */
    public final Map<String, Object> ingameStatus = new LinkedHashMap<>();
    /** Shop orders by order_id; an order exists only once a test pays it (pay), so every purchase is unpaid until then. */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** The coin balance the shop reports. */
    public long coinBalance;

    private final Map<String, PlatformServer.Route> paths = new ConcurrentHashMap<>();
    private final PlatformServer server;
    private long lastUserId = 5000;

    KakaoRoutes(PlatformServer server) {
        this.server = server;
        ingameStatus.put("with_game", PlatformServer.map("show_new_badge", true, "last_modified_at", 0L, "home_url", "http://127.0.0.1/home"));
        ingameStatus.put("new_agreement_talk_version", 1L);
        ingameStatus.put("enable_plus_friend_page", true);
        paths.put("/usermgmt/me", this::me);
        paths.put("/usermgmt/signup", this::signup);
        paths.put("/usermgmt/update_profile", this::updateProfile);
        paths.put("/usermgmt/unlink", f -> PlatformServer.map("id", user(f).get("id"), "unlinked", users.remove(String.valueOf(f.get("accessToken"))) != null));
        paths.put("/usermgmt/age_auth", f -> new LinkedHashMap<>(ageAuth));
        paths.put("/game/talk_profile", f -> PlatformServer.map("nickName", user(f).get("nickname")));
        paths.put("/game/registered_friends", f -> friendPage(f, true));
        paths.put("/v1/api/talk/profile/post/feed", this::postFeed);
        paths.put("/v1/api/talk/profile/post/badge", f -> postBadge(f, false));
        paths.put("/v1/api/talk/profile/update/badge", f -> postBadge(f, true));
        paths.put("/playgame/v2/kage/upload", this::upload);
        paths.put("/reach/v1/ingame/status", f -> new LinkedHashMap<>(ingameStatus));
        paths.put("/v2/payments/get_orders", this::incompleteOrders);
        paths.put("/v1/payments/show_coin_balance", f -> PlatformServer.map("balance", coinBalance));
        paths.put("/v2/payments/complete_order", this::completeOrder);
        server.on(f -> PlatformServer.ok(PlatformServer.map("kakaoAppUserId", user(f).get("id"))), "v3/token/capri/getInfo");
        // A login ticket for a talk access token it knows (the cafe login); an unknown token is refused.
        server.on(f -> users.containsKey(String.valueOf(f.get("accessToken")))
                ? PlatformServer.ok(PlatformServer.map("tgtToken", "tgt-" + UUID.randomUUID()))
                : PlatformServer.error(400, "unknown access token", null), "v3/talk/tgt/get");
        server.on(this::recommendedFriends, "v3/talk/recommend/friend/get");
        server.on(this::sendTalkMessage, "v3/talk/message/send", "v3/talk/recommend/friend/sendMessage");
    }

    /** The test's own payment: a paid order for the item, {order_id, order_token, item_code, developer_payload, approval_time}. */
    public synchronized Map<String, Object> pay(String itemCode, String developerPayload) {
        String orderId = String.valueOf(1000 + orders.size() + 1);
        Map<String, Object> order = PlatformServer.map("order_id", orderId, "order_token", UUID.randomUUID().toString(),
                "item_code", itemCode, "developer_payload", developerPayload, "approval_time", System.currentTimeMillis(), "completed", false);
        orders.put(orderId, order);
        return order;
    }

    /** Answers the call if a route names its path; false otherwise. */
    boolean serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        PlatformServer.Route route = paths.get(path);
        if (route == null) {
            return false;
        }
        server.calls.add(path);
        Map<String, Object> fields = new LinkedHashMap<>(PlatformServer.parseQuery(exchange.getRequestURI().getRawQuery()));
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            fields.put("accessToken", auth.substring(auth.indexOf(' ') + 1));
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (type.startsWith("multipart/form-data")) {
            for (String part : text.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int name = part.indexOf("name=\"");
                int content = part.indexOf("\r\n\r\n");
                if (name >= 0 && content > name) {
                    fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(content + 4, part.length() - 2));
                }
            }
        } else {
            fields.putAll(PlatformServer.parseQuery(text));
        }
        Map<String, Object> reply;
        synchronized (server) {
            reply = route.answer(fields);
        }
        Object status = reply.remove("httpStatus");
        PlatformServer.send(exchange, status == null ? 200 : ((Number) status).intValue(), JSONValue.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private Map<String, Object> user(Map<String, Object> fields) {
        return users.computeIfAbsent(String.valueOf(fields.get("accessToken")), token -> PlatformServer.map(
                "id", ++lastUserId, "has_signed_up", false, "properties", PlatformServer.map("nickname", "user" + lastUserId)));
    }

    private Map<String, Object> me(Map<String, Object> fields) {
        Map<String, Object> user = user(fields);
        return PlatformServer.map("id", user.get("id"), "has_signed_up", user.get("has_signed_up"), "properties", user.get("properties"),
                "for_partners", PlatformServer.map("uuid", "uuid" + user.get("id")), "kakao_account", PlatformServer.map("service_user_id", user.get("id")));
    }

    private Map<String, Object> signup(Map<String, Object> fields) {
        user(fields).put("has_signed_up", true);
        return updateProfile(fields);
    }

    /** Adds the JSON "properties" to the user's. */
    private Map<String, Object> updateProfile(Map<String, Object> fields) {
        Map<String, Object> user = user(fields);
        if (fields.get("properties") != null) {
            ((Map<String, Object>) user.get("properties")).putAll((Map<String, Object>) JSONValue.parse((String) fields.get("properties")));
        }
        return PlatformServer.map("id", user.get("id"));
    }

    /** The friends who play (registered) or not, a page of limit from offset. */
    private Map<String, Object> friendPage(Map<String, Object> fields, boolean registered) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> friend : friends) {
            if (Boolean.TRUE.equals(friend.get("app_registered")) == registered) {
                found.add(friend);
            }
        }
        int offset = Integer.parseInt(String.valueOf(fields.get("offset")));
        int end = Math.min(found.size(), offset + Integer.parseInt(String.valueOf(fields.get("limit"))));
        return PlatformServer.map("elements", new ArrayList<>(found.subList(Math.min(offset, end), end)), "total_count", (long) found.size());
    }

    /** The invitable friends, each with an impression_id that its invitation message names. */
    private Map<String, Object> recommendedFriends(Map<String, Object> body) {
        Map<String, Object> page = friendPage(body, false);
        List<Object> elements = PlatformServer.list();
        for (Map<String, Object> friend : (List<Map<String, Object>>) page.get("elements")) {
            Map<String, Object> element = new LinkedHashMap<>(friend);
            element.put("impression_id", "impression" + friend.get("uuid"));
            elements.add(element);
        }
        page.put("elements", elements);
        return PlatformServer.ok(page);
    }

    /** Records a message to a friend, named by uuid or by the player id of a friend who plays; another receiver is refused (400). */
    private Map<String, Object> sendTalkMessage(Map<String, Object> body) {
        String receiverId = String.valueOf(body.get("receiverId"));
        Map<String, Object> player = server.players.get(receiverId);
        for (Map<String, Object> friend : friends) {
            boolean byUuid = "uuid".equals(body.get("receiverType")) && receiverId.equals(friend.get("uuid"));
            boolean byPlayer = "playerId".equals(body.get("receiverType")) && player != null
                    && String.valueOf(friend.get("id")).equals(String.valueOf(player.get("idpId")));
            if (byUuid || byPlayer) {
                talkMessages.add(body);
                return PlatformServer.ok(PlatformServer.map("result_code", 0L));
            }
        }
        return PlatformServer.error(400, "not a friend: " + receiverId, PlatformServer.map());
    }

    private Map<String, Object> postFeed(Map<String, Object> fields) {
        String id = fields.get("feed_id") != null ? (String) fields.get("feed_id") : String.valueOf(feeds.size() + 1);
        feeds.put(id, fields);
        return PlatformServer.map("status_code", 0L, "feed_id", id);
    }

    /** Posts a badge, or updates one; updating a badge never posted fails with status_code -404. */
    private Map<String, Object> postBadge(Map<String, Object> fields, boolean update) {
        String id = String.valueOf(fields.get("badge_id"));
        if (update && !badges.containsKey(id)) {
            return PlatformServer.map("status_code", -404L, "msg", "no badge " + id);
        }
        badges.put(id, fields);
        return PlatformServer.map("status_code", update ? 1L : 0L);
    }

    private Map<String, Object> upload(Map<String, Object> fields) {
        if (fields.get("file") == null) {
            return PlatformServer.map("httpStatus", 400L, "code", -2L, "msg", "no file part");
        }
        String url = server.elneriaUrl() + "/kage/" + fields.get("image_type") + "/" + (images.size() + 1);
        images.put(url, (String) fields.get("file"));
        return PlatformServer.map("images", PlatformServer.map(String.valueOf(fields.get("image_type")), url));
    }

    private Map<String, Object> incompleteOrders(Map<String, Object> fields) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            if (!(Boolean) order.get("completed")) {
                list.add(order);
            }
        }
        return PlatformServer.map("orders", list);
    }

    /** Marks a paid order delivered; an order that was never paid fails with 400. */
    private Map<String, Object> completeOrder(Map<String, Object> fields) {
        Map<String, Object> order = orders.get(String.valueOf(fields.get("order_id")));
        if (order == null) {
            return PlatformServer.map("httpStatus", 400L, "code", -1L, "msg", "no paid order " + fields.get("order_id"));
        }
        order.put("completed", true);
        return PlatformServer.map("order_id", order.get("order_id"), "status", "completed");
    }
}
