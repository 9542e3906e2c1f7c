/*
 * Drives a logged-in session through the SDK's public calls against one PlatformServer that every
 * test in the class shares. Each test starts the SDK afresh in startSdk, and most log in as a
 * guest through loginAsGuest. logOut ends any session a test leaves open. SDK calls that answer
 * through a callback go through call, which keeps running the main looper until the callback
 * fires, while Bridge requests answer directly. Tests that swap a server route put the old route
 * back in a finally block, because the shared server carries its routes into later tests.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;

import app.bridge.GameSdkHelper;
import app.bridge.LogoutTask;
import app.bridge.PlayerProfile;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.bridge.UnregisterTask;
import app.bridge.action.Bridge;
import app.config.ConfigOverrides;
import app.net.SessionService;
import platform.PlatformServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The session's jobs through the SDK's public calls, against the platform server stand-in that the
 * override store points the SDK at.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    private static final String GUEST_LOGIN = "auth://v3/auth/loginZinnyDevice3";
    /**
     * Static so the server and its routes outlive each test instance; startSdk creates it and
     * registers the echo route only on the first run.
     */
    private static PlatformServer server;
    private Activity activity;

    @Before
    public void startSdk() throws Exception {
        if (server == null) {
            server = PlatformServer.start();
            // A game's own request: its server answers with the request's body.
            server.on(PlatformServer::ok, "game://v1/echo");
        }
        // The call log is shared as well, so it is emptied here; otherwise an assertion on
        // server.calls could pass on a call made by an earlier test.
        server.calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigOverrides.loadFromQuery(activity, server.overrideQuery(), "test");
        // Clearing the flag makes start run its full setup against the override just loaded,
        // instead of treating the SDK as already started by an earlier test.
        SdkCore.setInitialized(false);
        // If start never answers, call returns null after its 30 second wait, and the toString
        // below then throws, so the setup fails.
        Result<Void> started = call(callback -> app.bridge.SessionManager.start(activity, callback));
        assertEquals(started.toString(), 200, started.getCode());
    }

    @After
    public void logOut() throws InterruptedException {
        // Only a live session is logged out; tests that end logged out, such as the unregister and
        // ban tests, skip the call.
        if (app.bridge.SessionManager.isLoggedIn()) {
            call(callback -> new LogoutTask(activity, callback).execute());
        }
    }

    @Test
    public void aDroppedSessionLogsInAgainWithTheZat() throws InterruptedException {
        String playerId = loginAsGuest();
        // After the drop, the echo request must restore the session by itself: the server has to
        // see the zat login route, and the player id must still be the one from the guest login.
        SessionService.disconnect();
        Thread.sleep(300);

        assertEquals(200, request("game://v1/echo").getCode());
        assertTrue(server.calls.contains("auth://v3/zat/login"));
        assertEquals(playerId, SessionManager.instance.getPlayerId());
    }

    @Test
    public void unregisterRemovesThePlayer() throws InterruptedException {
        String playerId = loginAsGuest();

        // Unregistering must both delete the player from the server's player map and end the local
        // session.
        assertEquals(200, call(callback -> new UnregisterTask(activity, callback).execute()).getCode());
        assertFalse(server.players.containsKey(playerId));
        assertFalse(app.bridge.SessionManager.isLoggedIn());
    }

    @Test
    public void sessionRequestReturnsTheServersReply() throws InterruptedException {
        loginAsGuest();
        Result<?> reply = request("game://v1/echo");
        assertEquals(200, reply.getCode());
        // The echo route returns the request body under "response", so the "text" value that
        // request put in the body, "hello", comes back here.
        Map<?, ?> response = (Map<?, ?>) ((Map<?, ?>) reply.getContent()).get("response");
        assertEquals("hello", response.get("text"));
    }

    @Test
    public void onlinePushReachesTheWaitingCaller() throws Exception {
        loginAsGuest();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("text", "hello");
        // The push is queued on the server before the caller asks for it, and the result must
        // carry exactly this map.
        server.push("push://v2/online/onMessage", message);

        // The call waits until a push arrives, so a lost push fails the test instead of hanging it.
        Result<?> result = CompletableFuture.supplyAsync(() -> Bridge.requestWithUrl(activity,
                "Zinny://Session.getOnlineNotificationMessage", new LinkedHashMap<>())).get(30, TimeUnit.SECONDS);
        assertEquals(message, ((Map<?, ?>) result.getContent()).get("message"));
    }

    @Test
    public void aBannedPlayerIsToldWhyAndTheAppEnds() throws InterruptedException {
        Map<String, Object> player = new LinkedHashMap<>();
        player.put("playerId", "100999");
        Map<String, Object> restriction = new LinkedHashMap<>();
        restriction.put("player", player);
        restriction.put("restrReason", "cheating");
        restriction.put("restrMessage", "");
        // The restriction ends one day from now: 86400000 ms is 24 hours, which matches the
        // restrDay of 1.
        restriction.put("restrEndTime", System.currentTimeMillis() + 86400000L);
        restriction.put("restrDay", 1L);
        // Map.put hands back the previous guest login route, which the finally block restores;
        // until then every guest login answers 461 with this restriction.
        PlatformServer.Route login = server.routes.put(GUEST_LOGIN, body -> PlatformServer.error(461, "restricted", restriction));
        try {
            AtomicReference<Result<Void>> result = new AtomicReference<>();
            GameSdkHelper.login(activity, PlayerProfile.IdpType.Guest, result::set);
            long deadline = System.currentTimeMillis() + 30000;
            // Unlike call, this loop also answers the restriction dialog. It checks that the
            // message names the reason and presses the positive button, after which the process
            // must be killed and the session left closed.
            while (result.get() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog.isShowing()) {
                    assertTrue(shadowOf(dialog).getMessage().toString().contains("cheating"));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
                Thread.sleep(10);
            }
            // ShadowProcess records the kill instead of ending the test JVM, so the test can
            // assert on it.
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            assertFalse(app.bridge.SessionManager.isLoggedIn());
        } finally {
            server.routes.put(GUEST_LOGIN, login);
        }
    }

    @Test
    public void aLoginReplyWithoutZatIsABadReply() throws InterruptedException {
        PlatformServer.Route login = server.routes.get(GUEST_LOGIN);
        // Wraps the saved route so the rest of the login reply stays the same and only "zat" is
        // removed from its content.
        server.routes.put(GUEST_LOGIN, body -> {
            Map<String, Object> reply = login.answer(body);
            ((Map<?, ?>) reply.get("content")).remove("zat");
            return reply;
        });
        try {
            assertEquals(2003, guestLogin().getCode());
            assertFalse(app.bridge.SessionManager.isLoggedIn());
        } finally {
            server.routes.put(GUEST_LOGIN, login);
        }
    }

    private Result<Void> guestLogin() throws InterruptedException {
        return call(callback -> GameSdkHelper.login(activity, PlayerProfile.IdpType.Guest, callback));
    }

    /** Logs in as a guest and returns the player id. */
    private String loginAsGuest() throws InterruptedException {
        Result<Void> login = guestLogin();
        assertEquals(login.toString(), 200, login.getCode());
        // The id is read from app.core.SessionManager, not from the app.bridge class that the
        // tests use for isLoggedIn.
        return SessionManager.instance.getPlayerId();
    }

    /**
     * Sends a Session.request through the Bridge with the given uri and a body of text "hello";
     * the reply comes back as the return value, not through a callback.
     */
    private Result<?> request(String uri) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("text", "hello");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uri", uri);
        params.put("body", body);
        return Bridge.requestWithUrl(activity, "Zinny://Session.request", params);
    }

    /** Makes an SDK call that answers through a callback, running the main looper until it does. */
    private static <T> Result<T> call(Consumer<ResultCallback<T>> call) throws InterruptedException {
        // The callback stores its result in an AtomicReference that this thread reads. Each round
        // idles the main looper so callbacks posted there can run, then sleeps 10 ms. After 30
        // seconds without an answer it returns null, and a caller's getCode then throws.
        AtomicReference<Result<T>> result = new AtomicReference<>();
        call.accept(result::set);
        long deadline = System.currentTimeMillis() + 30000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }
}
