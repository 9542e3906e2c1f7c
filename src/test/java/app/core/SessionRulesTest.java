/*
 * Checks two rules that guard the start of a session: start fails without a network, and a second
 * login or connect is refused while another login is still running. The second test holds the
 * first login at a terms dialog on a worker thread and probes the four login entry points from the
 * test thread. It then declines the dialog so that the first login ends.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import app.auth.AuthImpl;
import app.bridge.ConnectWithUiTask;
import app.bridge.LoginWithUiTask;
import app.bridge.PlayerProfile;
import app.bridge.Result;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.simple.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @Test
    public void startWithoutNetworkFailsWith1001() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device looks offline, so start must fail with 1001
        // before anything logs in.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Reset so that start runs its checks again, even if another test already started the SDK.
        SdkCore.setInitialized(false);

        Result<Void> result = SdkCore.start(activity);

        assertEquals(1001, result.getCode());
        assertFalse(SessionManager.instance.isLoggedIn());
    }

    @Test
    public void secondLoginWhileOneRunsGets4003() throws Exception {
        PlatformServer server = PlatformServer.start();
        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            // The terms check holds the first login at its dialog until the user answers.
            JSONArray terms = new JSONArray();
            // One agreement item is enough to make the login stop and ask the user.
            terms.add(Collections.singletonMap("title", "Terms of service"));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("agreements", terms);
            server.on(body -> PlatformServer.ok(content), "v3/agreement/getForLogin");
            // The view intent carries the server's override query, URI-encoded, as the slc
            // parameter of the config link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kakaogame://config?t=1&slc=" + Uri.encode(server.overrideQuery())));
            Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
            SdkCore.setInitialized(false);
            assertTrue(SdkCore.start(activity).isSuccess());
            shadowOf(Looper.getMainLooper()).idle();
            // Clears the dialogs left from start, so the loop below finds the terms dialog and not
            // an older one.
            ShadowDialog.reset();

            String guest = PlayerProfile.IdpType.Guest.code;
            // The first login runs on the pool thread because it blocks at the terms dialog.
            Future<Result<Void>> first = pool.submit(() -> AuthImpl.loginWithoutUI(activity, guest, null, false));
            long deadline = System.currentTimeMillis() + 30000L;
            // Waits up to 30 seconds for the first login to raise its in-progress flag; the
            // refusals below only mean something once the flag is set.
            while (!AuthImpl.isLoginInProgress && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }

            assertEquals(4003, AuthImpl.loginWithoutUI(activity, guest, null, false).getCode());
            assertEquals(4003, AuthImpl.connectWithoutUI(activity, guest, null).getCode());
            // The two UI tasks are checked by calling doInBackground directly on the test thread.
            assertEquals(4003, ((Result<?>) new LoginWithUiTask(activity, null, null).doInBackground()).getCode());
            assertEquals(4003, ((Result<?>) new ConnectWithUiTask(activity, null, null).doInBackground()).getCode());
            // The refused calls leave the running login's guard in place.
            assertTrue(AuthImpl.isLoginInProgress);

            AlertDialog dialog = null;
            // This loop shares the deadline of the first wait, and it idles the main looper, where
            // the terms dialog is shown.
            while (dialog == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            }
            // Declining the terms ends the first login with 9001 and leaves no session.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(9001, first.get().getCode());
            assertFalse(SessionManager.instance.isLoggedIn());
        } finally {
            // shutdownNow interrupts the worker if the first login is still blocked, and the
            // server is stopped even when an assertion fails.
            pool.shutdownNow();
            server.stop();
        }
    }
}
