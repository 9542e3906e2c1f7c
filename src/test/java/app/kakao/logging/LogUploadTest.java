/*
 * Tests two logging paths: uploading finished log files to the local PlatformServer, and recording
 * uncaught exceptions through the crash handler. The upload test starts the SDK against the server
 * and has LogManager move to a fresh file three times. It then runs UploadTask and checks that
 * every file except the newest was sent and deleted. The crash test installs the handler twice
 * over a recording default handler, then checks that there is one pending record and one pass-on.
 */
package app.kakao.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.core.SdkCore;
import app.core.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    @Test
    public void uploadSendsTheFinishedFilesAndKeepsTheNewest() throws Exception {
        PlatformServer server = PlatformServer.start();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kakaogame://config?t=1&slc=" + Uri.encode(server.overrideQuery())));
            Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
            SdkCore.setInitialized(false);
            assertTrue(SdkCore.start(activity).isSuccess());
            LogManager manager = LogManager.instance;
            for (int i = 0; i < 3; i++) {
                // The file that sorts last by name is taken below as the newest, so the short
                // sleep keeps the refreshes at distinct moments.
                Thread.sleep(2);
                manager.refresh();
                manager.write("line " + i + "\n");
            }
            // listFiles gives no order, so the files are sorted before the last one is picked.
            File[] files = manager.logDir.listFiles();
            Arrays.sort(files);
            File newest = files[files.length - 1];

            // get blocks until the task's background work is done; idle then runs whatever it
            // posted to the main looper.
            new UploadTask(manager, manager.context).execute().get();
            shadowOf(Looper.getMainLooper()).idle();

            // For example, three files give two expected uploads.
            assertEquals(files.length - 1, server.uploads.size());
            for (File file : files) {
                // The name is matched with a slash on each side, so it cannot match as part of a
                // longer file name.
                boolean sent = server.uploads.keySet().stream().anyMatch(key -> key.contains("/" + file.getName() + "/"));
                // sent and exists are opposites: each older file is uploaded and removed, and only
                // the newest is kept and not sent.
                assertEquals(file != newest, sent);
                assertEquals(file == newest, file.exists());
            }
        } finally {
            server.stop();
            // Leave no started SDK pointing at the stopped server for the tests that follow.
            SdkCore.setInitialized(false);
            SessionManager.instance.elneria = null;
        }
    }

    @Test
    public void crashIsReportedOnceAndPassedOn() {
        List<Throwable> passedOn = new ArrayList<>();
        // The recording handler is set as the default before install, so the test can see what the
        // crash handler passes on.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
        ErrorLogManager.installCrashHandler();
        // The second install must not add another layer, because the asserts below expect exactly
        // one pending record and one pass-on.
        ErrorLogManager.installCrashHandler();
        // pending is static and may still hold records from earlier tests.
        ErrorLogManager.pending.clear();
        RuntimeException crash = new RuntimeException("boom");

        // The installed handler is called directly on this thread, so it runs to the end before
        // the asserts.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertEquals(1, ErrorLogManager.pending.size());
        assertEquals("Crash", ErrorLogManager.pending.get(0).get("type"));
        assertEquals(Collections.singletonList(crash), passedOn);
    }
}
