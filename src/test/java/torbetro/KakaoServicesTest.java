/*
 * Runs the SDK's Kakao bridge calls against a local PlatformServer, whose kakao maps (feeds,
 * images, users, ageAuth) the tests fill to set up each case and read to check it. Before each
 * test it points NetworkService and the config overrides at that server and clears the SDK's
 * initialized flag and session state. It then starts the SessionManager and waits for a successful
 * Result; after each test it logs out if a user is signed in. Calls that block on the main thread
 * go through await, which turns the Robolectric main looper while a worker thread runs the call.
 */
package torbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import app.auth.AuthImpl;
import app.bridge.MessageBase;
import app.bridge.PlayerProfile;
import app.bridge.Result;
import app.bridge.SessionManager;
import app.bridge.action.Bridge;
import app.config.ConfigOverrides;
import app.core.SdkCore;
import app.util.ContentLock;

import com.kakao.auth.Session;
import com.kakao.network.NetworkService;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class KakaoServicesTest {
    /**
     * The server is static and is created only when still null, so it and its maps stay the same
     * from one test to the next.
     */
    private static PlatformServer server;
    private Activity activity;

    /** Starts the SDK afresh against the server stand-in; its start registers the Kakao URIs. */
    @Before
    public void start() throws Exception {
        if (server == null) {
            server = PlatformServer.start();
            // This is set only when the server first starts, so every later test sees the same
            // ageLimit of 19.
            server.appSettings.put("ageLimit", 19L);
        }
        NetworkService.serverUrl = server.elneriaUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigOverrides.loadFromQuery(activity, server.overrideQuery(), "test");
        // The initialized flag and the core session's elneria are cleared before start, so each
        // test begins from an uninitialized SDK.
        SdkCore.setInitialized(false);
        app.core.SessionManager.instance.elneria = null;
        // The start callback hands its Result over through this lock, and the worker thread that
        // await runs waits on the lock until unlock.
        ContentLock<Result<?>> started = new ContentLock<>();
        SessionManager.start(activity, result -> {
            started.setContent(result);
            started.unlock();
        });
        Result<?> result = await(() -> {
            started.await(-1L);
            return started.content;
        });
        // The Result's string form is the failure message, so a failed start shows its cause.
        assertTrue(String.valueOf(result), result.isSuccess());
    }

    @After
    public void logout() throws Exception {
        // Logout is called only when someone is signed in, and it runs through await because it
        // blocks.
        if (app.core.SessionManager.instance.isLoggedIn()) {
            await(() -> app.core.SessionManager.instance.logout());
        }
    }

    @Test
    public void talkApiPostsFeedAndUploadsImage() throws Exception {
        Result<?> posted = Bridge.requestWithUrl(activity, "Zinny://KakaoTalkAPI.postFeed", params("feedId", "f1", "title", "New record"));
        // The post is checked twice: in the returned content and in the server's feeds map under
        // the same feedId.
        assertEquals("f1", ((Map<?, ?>) posted.getContent()).get("feedId"));
        assertEquals("New record", server.kakao.feeds.get("f1").get("title"));

        // A three-byte temp file serves as the image; the test checks only that the returned
        // imageUrl is a key in the server's images map.
        File image = File.createTempFile("shot", ".png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        Result<?> uploaded = Bridge.requestWithUrl(activity, "Zinny://KakaoTalkAPI.uploadKageImage", params("imageType", "MAGAZINE1", "imagePath", image.getPath()));
        assertTrue(server.kakao.images.containsKey(((Map<?, ?>) uploaded.getContent()).get("imageUrl")));
        // The same file uploads fine above, so the empty imageType alone is what gives code 9999.
        assertEquals(9999, Bridge.requestWithUrl(activity, "Zinny://KakaoTalkAPI.uploadKageImage", params("imageType", "", "imagePath", image.getPath())).getCode());
    }

    @Test
    public void ingameStatusNeedsKakaoSignIn() throws Exception {
        String uri = "Zinny://KakaoInReachGameService.requestIngameStatus";
        // Before any Kakao login this call fails with 3002.
        assertEquals(3002, Bridge.requestWithUrl(activity, uri, params()).getCode());

        // A returning Kakao user, already signed up to the app.
        server.kakao.users.put(Session.getCurrentSession().getTokenInfo().getAccessToken(),
                params("id", 77L, "has_signed_up", true, "properties", params("nickname", "kim")));
        // The user record above is filed under the Session's current access token; login blocks,
        // so it runs through await.
        Result<Void> login = await(() -> AuthImpl.loginWithoutUI(activity, PlayerProfile.IdpType.Kakao.code, null, false));
        assertTrue(String.valueOf(login), login.isSuccess());
        Result<?> status = Bridge.requestWithUrl(activity, uri, params());
        assertTrue(status.toString(), status.isSuccess());
        // Only the presence of inGameStatus is checked, not its value.
        assertTrue(((Map<?, ?>) status.getContent()).containsKey("inGameStatus"));
    }

    @Test
    public void refreshedKakaoProfileShowsTheChangesMadeAtKakao() throws Exception {
        // This same map object is stored in users, so changing it later changes what the server
        // returns without another put.
        Map<String, Object> user = params("id", 78L, "has_signed_up", true, "properties", params("nickname", "kim"));
        server.kakao.users.put(Session.getCurrentSession().getTokenInfo().getAccessToken(), user);
        assertTrue(await(() -> AuthImpl.loginWithoutUI(activity, PlayerProfile.IdpType.Kakao.code, null, false)).isSuccess());

        // The nickname changes only at the server after login, so the refresh must fetch it again
        // to give lee instead of kim.
        user.put("properties", params("nickname", "lee"));
        Result<?> refreshed = await(() -> Bridge.requestWithUrl(activity, "Zinny://IdpProfile.refreshLocalIdpProfile", params()));
        // The content's idpProfile entry is a MessageBase whose data map holds the profile fields.
        assertEquals("lee", ((MessageBase) ((Map<?, ?>) refreshed.getContent()).get("idpProfile")).data.get("nickname"));
    }

    @Test
    public void ageCheckDecidesOnTheRecordTheServerHolds() throws Exception {
        // The reset keeps press from picking up a dialog left showing by an earlier test.
        ShadowDialog.reset();
        server.kakao.ageAuth.put("limit_status", "DONT_BYPASS_AGE_LIMIT");
        server.kakao.ageAuth.put("auth_level", "LEVEL_2");
        // The check runs on its own thread, so this thread can press the dialog buttons while
        // checkTorbeTro waits on them.
        Future<Result<String>> underAge = check();
        press(DialogInterface.BUTTON_POSITIVE);
        // A record with DONT_BYPASS_AGE_LIMIT at LEVEL_2 ends in 7203 once the dialog's positive
        // button is pressed.
        assertEquals(7203, underAge.get(20, TimeUnit.SECONDS).getCode());

        // No record: the guide comes first; Cancel fails the check without opening the age screen.
        server.kakao.ageAuth.clear();
        Future<Result<String>> cancelled = check();
        press(DialogInterface.BUTTON_NEGATIVE);
        // A second dialog follows the cancel; pressing its positive button lets the check finish
        // with 9001.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(9001, cancelled.get(20, TimeUnit.SECONDS).getCode());
        assertNull(shadowOf(activity).getNextStartedActivity());

        server.kakao.ageAuth.put("limit_status", "BYPASS_AGE_LIMIT");
        server.kakao.ageAuth.put("authenticated_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date()));
        // A BYPASS_AGE_LIMIT record stamped with the current time passes the check with no button
        // pressed.
        assertTrue(await(() -> TorbeTroManager.checkTorbeTro(activity, false)).isSuccess());
    }

    @Test
    public void refusedCiAgreementFailsTheAgeCheck() throws Exception {
        // A board game checks the CI; the record has none and needs the user's agreement, which is refused.
        app.core.SessionManager.instance.settings.put("appCategory", "Games_Rich_Board");
        server.kakao.ageAuth.clear();
        server.kakao.ageAuth.put("ci_needs_agreement", true);
        // refuseScopes is a static flag on Session; the finally block clears it so later tests do
        // not see it.
        Session.refuseScopes = true;
        try {
            // When the CI needs agreement and the agreement is refused, the check ends in 7204.
            assertEquals(7204, await(() -> TorbeTroManager.checkTorbeTro(activity, false)).getCode());
        } finally {
            Session.refuseScopes = false;
        }
    }

    /**
     * Gives back the pending check without waiting, unlike await, so the caller can press buttons
     * while it runs.
     */
    private Future<Result<String>> check() {
        return Executors.newSingleThreadExecutor().submit(() -> TorbeTroManager.checkTorbeTro(activity, false));
    }

    /** Waits for the next dialog and presses one of its buttons. */
    private static void press(int button) throws InterruptedException {
        AlertDialog shown = null;
        // Polls at most 2000 times with 10 ms sleeps, about 20 seconds, and runs main-looper work
        // each round so the dialog can be shown.
        for (int i = 0; i < 2000 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            Dialog latest = ShadowDialog.getLatestDialog();
            // isShowing skips a latest dialog that was already dismissed, such as the one pressed
            // the time before.
            shown = latest != null && latest.isShowing() ? (AlertDialog) latest : null;
        }
        shown.getButton(button).performClick();
        // Runs what the click queued on the main thread before press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Takes keys and values in turn, so params("a", 1, "b", 2) gives {a=1, b=2} in that order.
        // Keys must be Strings, and an odd count throws ArrayIndexOutOfBoundsException at the last
        // key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Runs call off the main thread while the main looper turns, as the SDK's blocking calls need. */
    static <T> T await(Callable<T> call) throws Exception {
        Future<T> future = Executors.newSingleThreadExecutor().submit(call);
        for (int i = 0; i < 2000 && !future.isDone(); i++) {
            // idle() runs queued main-looper tasks on this test thread, and the worker's call may
            // be waiting on them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A call still unfinished after the loop gets one more second before get throws
        // TimeoutException; an exception thrown by the call comes out wrapped in
        // ExecutionException.
        return future.get(1, TimeUnit.SECONDS);
    }
}
