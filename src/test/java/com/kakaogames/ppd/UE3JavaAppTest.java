package com.kakaogames.ppd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import app.bridge2.BinaryCommandHandler;
import app.bridge2.HandlerBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class UE3JavaAppTest {
    private UE3JavaApp app;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume, so each test gets a new
        // resumed activity.
        app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
    }

    @Test
    public void engineCommandReachesItsHandlerThroughTheRouter() {
        assertEquals(HandlerBase.createResult("OK").toString(),
                app.JavaCallback_JsonCommand("{\"command\":\"Billing.InitiatePurchaseFlow\",\"productId\":\"gem\"}"));
        // The only difference from the call above is the missing productId, so that field alone
        // decides OK or ERROR for this command.
        assertEquals(HandlerBase.ERROR, app.JavaCallback_JsonCommand("{\"command\":\"Billing.InitiatePurchaseFlow\"}"));
    }

    @Test
    public void unknownOrUnreadableCommandGetsErrorReply() {
        assertEquals(HandlerBase.ERROR, app.JavaCallback_JsonCommand("{\"command\":\"Test.Unknown\"}"));
        // Text that is not JSON gets ERROR back; no exception reaches the caller.
        assertEquals(HandlerBase.ERROR, app.JavaCallback_JsonCommand("not json"));
    }

    @Test
    public void forcedUpdateDialogOpensTheStorePageAndEndsTheApp() {
        assertEquals(HandlerBase.createResult("OK").toString(),
                app.JavaCallback_JsonCommand("{\"command\":\"" + BinaryCommandHandler.COMMAND + "\"}"));
        // Queued main-thread work runs first, so a dialog shown from a posted task exists before
        // the latest one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back or a tap outside cannot dismiss this dialog.
        assertEquals(false, shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again runs what the click queued, such as starting the store activity, before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // ShadowProcess records the pid given to killProcess instead of ending the test JVM, so
        // the kill can be checked here.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
