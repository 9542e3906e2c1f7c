/*
 * Exercises SdkUtil's notices, permission requests, push display and game log checks without a
 * server. Calls that block on a dialog or on a helper activity are submitted to a single worker
 * thread. Meanwhile the test thread idles the main looper, finds the dialog through dialogOf and
 * answers it with click, which lets the worker's call return. Notice state is stored in
 * preferences under keys that begin with the prefix set in setUp, so a notice shown earlier in a
 * test affects later notices in the same test.
 */
package app.elneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.bridge.Result;
import app.push.PushReceiver;

import com.kakaogame.KGAuthActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilTest {
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With this prefix and the noticeId "n-daily", the preference key that the daily test
        // rewrites is "app_n-daily".
        SdkUtil.noticeKeyPrefix = "app";
    }

    @After
    public void tearDown() {
        pool.shutdownNow();
    }

    /** Runs a blocking call off the main thread and returns the dialog it shows, or null when it ends without one. */
    private AlertDialog dialogOf(Future<?> call) throws Exception {
        // The recorded dialogs are reset first, so a dialog from an earlier step is not returned.
        // Each round checks for a showing dialog before checking whether the call is done, so a
        // call that shows a dialog and also finishes still yields the dialog. After 5 seconds with
        // neither, it throws.
        ShadowAlertDialog.reset();
        long deadline = System.currentTimeMillis() + 5000L;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            if (call.isDone()) {
                return null;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("neither a dialog nor an answer");
    }

    /** Presses the dialog's OK button and lets the main thread run its listener. */
    private static void click(AlertDialog dialog) {
        // The button listener only runs once the main looper is idled, and that is what releases
        // the blocked worker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Future<Result<Void>> notice(String rule) {
        Map<String, Object> data = new LinkedHashMap<>();
        // Each display rule gets its own notice id, "n-" plus the rule, so the once and daily
        // notices keep separate shown state.
        data.put("noticeId", "n-" + rule);
        data.put("displayRule", rule);
        data.put("noticeType", "notice");
        data.put("msg", "Welcome back");
        DateProvider.Choice choice = new DateProvider.Choice(data);
        return pool.submit(() -> SdkUtil.showNotice(activity, choice));
    }

    @Test
    public void noticeOnceIsShownOnceAndDailyOnceADay() throws Exception {
        Future<Result<Void>> first = notice("once");
        click(dialogOf(first));
        assertTrue(first.get().isSuccess());
        // A second once notice ends without any dialog: dialogOf returns null because the call
        // finishes first.
        assertNull(dialogOf(notice("once")));

        Future<Result<Void>> daily = notice("daily");
        click(dialogOf(daily));
        assertTrue(daily.get().isSuccess());
        assertNull(dialogOf(notice("daily")));

        // Writing an old day under the daily notice's key makes it count as not yet shown today,
        // so it must appear again.
        SdkUtil.setStringPref(activity, "KakaoGameSDK_ElneriaNoticeDate", "app_n-daily", "20000101");
        AlertDialog again = dialogOf(notice("daily"));
        assertNotNull(again);
        // Clicking releases the worker, so its last call does not stay blocked.
        click(again);
    }

    @Test
    public void terminatingNoticeEndsWith9900() throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("noticeId", "closing");
        data.put("noticeType", "notice");
        data.put("msg", "Closed for maintenance");
        data.put("action", "terminate");
        Future<Result<Void>> call = pool.submit(() -> SdkUtil.showNotice(activity, new DateProvider.Choice(data)));
        AlertDialog dialog = dialogOf(call);
        // The terminate action makes the dialog one that cannot be cancelled, and pressing OK ends
        // the call with 9900.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog);

        assertEquals(9900, call.get().getCode());
    }

    private Result<Boolean> requestCamera(int grant) throws Exception {
        // Denied first so that every request goes through the helper activity, including the
        // second round after an earlier grant.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Future<Result<Boolean>> call = pool.submit(() -> SdkUtil.requestPermission(activity, Manifest.permission.CAMERA));
        Intent started = null;
        // Spins until the SDK starts an activity that has a component, which is the permission
        // helper, or until the call ends; there is no deadline or sleep here.
        while ((started == null || started.getComponent() == null) && !call.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        // The started intent is used to build the helper itself, and the test delivers its
        // permission result by hand.
        KGAuthActivity helper = Robolectric.buildActivity(KGAuthActivity.class, started).setup().get();
        // 0 is PackageManager.PERMISSION_GRANTED, and the shadow grant makes the later
        // checkPermission agree with the delivered result; -1 is PERMISSION_DENIED and leaves the
        // camera denied.
        if (grant == 0) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        helper.onRequestPermissionsResult(11, new String[]{Manifest.permission.CAMERA}, new int[]{grant});
        return call.get();
    }

    @Test
    public void permissionRequestGrantedOrDenied() throws Exception {
        assertEquals(Boolean.TRUE, requestCamera(0).getContent());
        assertTrue(SdkUtil.checkPermission(activity, Manifest.permission.CAMERA).getContent());

        assertEquals(Boolean.FALSE, requestCamera(-1).getContent());
        assertFalse(SdkUtil.checkPermission(activity, Manifest.permission.CAMERA).getContent());
    }

    @Test
    public void receivedPushIsShownOnTheGameChannel() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("contentTitle", "Event");
        push.putExtra("contentText", "Double rewards today");
        push.putExtra("theme", "gray");

        // A push without a pushType is posted as one notification on the named channel, with the
        // contentTitle extra as its title, and the channel must exist afterwards.
        new PushReceiver().onReceive(activity, push);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("kakaoGameChannel", shown.get(0).getChannelId());
        assertEquals("Event", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(manager.getNotificationChannel("kakaoGameChannel"));

        // With pushType badge, a second receive adds no notification, so the count stays at one.
        push.putExtra("pushType", "badge");
        new PushReceiver().onReceive(activity, push);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void gameLogWithoutARequiredKeyIsRefusedWith4000() {
        Map<String, List<String>> required = new LinkedHashMap<>();
        required.put("item", Arrays.asList("itemId", "quantity", "rCurrency", "cost", "reason"));
        required.put("resource", Arrays.asList("rCurrency", "delta", "amount", "modType", "modTime", "reason"));
        required.put("action", Arrays.asList("category", "action"));
        required.put("network", Arrays.asList("category"));
        required.put("round", Arrays.asList("gameMode", "resultTp", "startTime", "endTime"));
        // For each log type, each required key is left out in turn while the rest are set to 1.
        // For example, the item log without cost gets itemId, quantity, rCurrency and reason, and
        // it must be refused with 4000. A null body is refused the same way.
        for (Map.Entry<String, List<String>> log : required.entrySet()) {
            for (String missing : log.getValue()) {
                Map<String, Object> body = new HashMap<>();
                for (String key : log.getValue()) {
                    if (!key.equals(missing)) {
                        body.put(key, 1L);
                    }
                }
                Result<Void> result = write(log.getKey(), body);
                assertEquals(log.getKey() + " without " + missing, 4000, result.getCode());
            }
            assertEquals(4000, write(log.getKey(), null).getCode());
        }
    }

    static Result<Void> write(String log, Map<String, Object> body) {
        // Maps a log name to its SdkUtil writer; any name that is not listed, round included, goes
        // to writeRoundLog.
        switch (log) {
            case "item":
                return SdkUtil.writeItemLog(body);
            case "resource":
                return SdkUtil.writeResourceLog(body);
            case "action":
                return SdkUtil.writeActionLog(body);
            case "network":
                return SdkUtil.writeNetworkLog(body);
            default:
                return SdkUtil.writeRoundLog(body);
        }
    }
}
