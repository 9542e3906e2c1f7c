/*
 * Runs SDK start, guest login and SdkUtil jobs against a new PlatformServer for each test, and
 * each test adjusts the server's app settings before the SDK reads them. Blocking SDK calls go to
 * a single worker thread through run, which keeps idling the main looper so that dialogs and
 * main-thread callbacks can progress. awaitCall waits for a request that the SDK sends on its own.
 * Setup resets the SDK's started and starting flags and its elneria field, and teardown logs out
 * any session and stops the server.
 */
package app.elneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.auth.AuthImpl;
import app.bridge.PlayerProfile;
import app.bridge.Result;
import app.bridge.StringIds;
import app.core.SdkCore;
import app.core.SessionManager;
import app.promotion.popup.PromotionUris;
import app.referrer.ReferrerHelper;
import app.server.ServerRequest;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.simple.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilServerTest {
    /**
     * One worker thread, so the calls a test submits run one after another; stopServer shuts it
     * down.
     */
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    private PlatformServer server;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        server = PlatformServer.start();
        JSONArray features = new JSONArray();
        features.add("push");
        server.appSettings.put("supportedFeatures", features);
        // The launch intent gives the activity the new server's override query, URI-encoded as the
        // slc parameter.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kakaogame://config?t=1&slc=" + Uri.encode(server.overrideQuery())));
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        // a fresh run: the SDK starts again and reads this server's settings
        SdkCore.setInitialized(false);
        SdkCore.setStarting(false);
        SessionManager.instance.elneria = null;
    }

    @After
    public void stopServer() throws Exception {
        if (SessionManager.instance.isLoggedIn()) {
            // Logout also runs on the worker while the main looper idles, like every other
            // blocking call here.
            run(() -> SessionManager.instance.logout());
        }
        pool.shutdownNow();
        server.stop();
    }

    /** Runs the call on a worker thread while the main looper runs. */
    private <T> T run(Callable<T> call) throws Exception {
        // Polls until the future is done or 30 seconds pass, idling the main looper every 5 ms.
        // The final get then waits at most one second, so a call that never finishes fails with a
        // TimeoutException instead of hanging the test.
        Future<T> future = pool.submit(call);
        long deadline = System.currentTimeMillis() + 30000L;
        while (!future.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return future.get(1, TimeUnit.SECONDS);
    }

    private void startAndLogin() throws Exception {
        Result<Void> start = run(() -> SdkCore.start(activity));
        assertTrue(start.toString(), start.isSuccess());
        Result<Void> login = run(() -> AuthImpl.loginWithoutUI(activity, PlayerProfile.IdpType.Guest.code, null, false));
        assertTrue(login.toString(), login.isSuccess());
    }

    private void awaitCall(String uri) throws InterruptedException {
        // Waits up to 5 seconds for the server to log the uri, without idling the main looper. On
        // timeout it returns quietly, and the assertions that follow fail instead.
        long deadline = System.currentTimeMillis() + 5000L;
        while (!server.calls.contains(uri) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    @Test
    public void updateRequiredAtStartShowsTheStoreDialogAndStops() throws Exception {
        // An updateRequired status, together with a market URL, is what makes start show the
        // update dialog.
        server.appSettings.put("appVerStatus", "updateRequired");
        server.appSettings.put("marketUrl", "market://details?id=com.kakaogames.ppd");
        String required = activity.getString(StringIds.zinny_sdk_app_update_required);
        Future<Result<Void>> start = pool.submit(() -> SdkCore.start(activity));
        AlertDialog dialog = null;
        long deadline = System.currentTimeMillis() + 30000L;
        // Only a dialog whose message equals the localized update-required text counts, so any
        // other dialog that start shows is passed over.
        while (dialog == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            dialog = latest != null && required.equals(String.valueOf(shadowOf(latest).getMessage())) ? latest : null;
            Thread.sleep(10);
        }
        assertNotNull(dialog);
        // Pressing OK ends start with 9900 and opens the settings' market URL as the next started
        // activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(9900, start.get().getCode());
        assertEquals(Uri.parse("market://details?id=com.kakaogames.ppd"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void pushTokenIsRegisteredAtLogin() throws Exception {
        startAndLogin();
        // The token registration is sent on its own after login, so the test waits for that call
        // before reading the token stored for the player.
        awaitCall("push://v3/token/register");

        String playerId = SessionManager.instance.getPlayerId();
        // The id must be non-empty, so the match below compares a real token.
        assertFalse(SdkUtil.getFirebaseIid().isEmpty());
        assertEquals(SdkUtil.getFirebaseIid(), server.players.get(playerId).get("pushToken"));
    }

    @Test
    public void savedShareRewardsAreSentOnce() throws Exception {
        startAndLogin();
        String playerId = SessionManager.instance.getPlayerId();
        ServerRequest reward = new ServerRequest(PromotionUris.requestSNSShareRewardUri);
        reward.addBody("seq", 1L);
        // One saved reward request, with seq 1, is stored for the logged-in player before anything
        // is sent.
        ReferrerHelper.saveRequest(activity, playerId, reward);

        // Both sends succeed, but the first one consumes the saved request, so the second has
        // nothing left to send.
        assertTrue(run(() -> SdkUtil.sendSavedSnsShareRewards()).isSuccess());
        assertTrue(run(() -> SdkUtil.sendSavedSnsShareRewards()).isSuccess());

        // Collections.frequency counts the reward uri in the server's call log; it must appear
        // exactly once, and the saved list must be empty afterwards.
        assertEquals(1, Collections.frequency(server.calls, PromotionUris.requestSNSShareRewardUri));
        assertTrue(ReferrerHelper.loadSavedRequests(activity, playerId).isEmpty());
    }
}
