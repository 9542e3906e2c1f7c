/*
 * Checks under Robolectric that a guest login through the SDK brings up the game session
 * connection and the presence ping timer, and that logout takes both down again. It starts a local
 * PlatformServer, puts the server's session URL in its app settings, and starts the SDK from an
 * activity whose launch link carries the server's override query. Login and logout then run on one
 * worker thread while waitFor keeps the main looper turning. Static SDK state is reset before the
 * start and again in the finally block.
 */
package app.game.session;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.auth.AuthImpl;
import app.bridge.PlayerProfile;
import app.bridge.Result;
import app.core.SdkCore;
import app.core.SessionManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {

    @Test
    public void gameSessionConnectsOnLoginAndStopsOnLogout() throws Exception {
        PlatformServer server = PlatformServer.start();
        // Login and logout block, so they run on this single worker thread; that keeps the test
        // thread free to idle the main looper while they wait.
        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            // The session address is put among the server's app settings before the SDK starts.
            server.appSettings.put("gameSessionAddr", server.sessionUrl());
            // The slc parameter carries the server's override query, encoded so its own & and =
            // stay inside that one parameter.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kakaogame://config?t=1&slc=" + Uri.encode(server.overrideQuery())));
            Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
            // Statics outlive a test: drop the settings and activity an earlier test's start left.
            SessionManager.instance.elneria = null;
            SdkCore.setInitialized(false);
            assertTrue(SdkCore.start(activity).isSuccess());
            GameSessionService.appContext = activity;

            Future<Result<Void>> login = pool.submit(() -> AuthImpl.loginWithoutUI(activity, PlayerProfile.IdpType.Guest.code, null, false));
            // waitFor idles the main looper while it polls, so main-thread work that login waits
            // on gets to run.
            waitFor(login::isDone);
            assertTrue(login.get().isSuccess());
            // A successful login result alone is not taken as a connection; the test polls until
            // the session reports it is connected.
            waitFor(GameSessionService::isConnected);
            // The server records each call it receives, and this entry shows that the session
            // login request reached it.
            assertTrue(server.calls.contains("session://v2/app/login"));
            assertNotNull(GamePresenceService.pingTimer);

            Future<Result<Void>> logout = pool.submit(() -> AuthImpl.logout(activity, false));
            waitFor(logout::isDone);
            assertTrue(logout.get().isSuccess());
            // The disconnect is polled for before the timer check, since it may follow the logout
            // result.
            waitFor(() -> !GameSessionService.isConnected());
            assertNull(GamePresenceService.pingTimer);
        } finally {
            // shutdownNow interrupts a login or logout still running after a failed assertion, so
            // the worker does not outlive the test.
            pool.shutdownNow();
            server.stop();
            // Leave no started SDK pointing at the stopped server for the tests that follow.
            SdkCore.setInitialized(false);
            SessionManager.instance.elneria = null;
        }
    }

    /** Runs the main looper until condition holds, for at most 30 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // With a 30000 ms deadline and a 20 ms sleep per round, the loop checks about 1500 times
        // before it fails with "timed out".
        long deadline = System.currentTimeMillis() + 30000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // idle runs every task due on the main looper; the sleep after it gives the worker
            // thread time to move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
