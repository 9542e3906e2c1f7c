/*
 * Serves files from the cdn map by request path through a local HttpServer and runs
 * JavaCallback_InstallGameResources on a second thread while the test thread idles the main looper
 * and presses the positive button of every dialog shown. publish lays out under /cdn/3/PYGame an
 * ES2 file list of zip archives with sizes and MD5 digests, and a patch list whose only version
 * replaces two.txt. A good install unpacks into files/PYGame/ES2, applies the patch and writes the
 * app and patch versions to DownLoadVersion.txt, while a digest mismatch makes the call return
 * false without creating ES2. A separate test checks that HttpDownloader.fetchString decodes
 * multibyte UTF-8 text intact.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class GameResourceInstallerTest {
    /** The CDN's files by path. */
    private final Map<String, byte[]> cdn = new HashMap<>();
    private HttpServer server;
    private UE3JavaApp app;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One root context answers every path: the bytes stored under that path, or 404 with no
        // body when nothing is stored.
        server.createContext("/", exchange -> {
            byte[] file = cdn.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                exchange.getResponseBody().write(file);
            }
            exchange.close();
        });
        server.start();
        app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
        // Gives the data directory StatFs figures of 100000 blocks for each of the three counts,
        // so a space query during the install returns nonzero values.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void installsTheArchivesThenThePatchAndRecordsTheVersion() throws Exception {
        byte[] a = zip("one.txt", "one");
        byte[] b = zip("two.txt", "two");
        byte[] patched = "two v2".getBytes(StandardCharsets.UTF_8);
        // Two archives, each with one text file, then a patch whose content differs from the
        // unpacked two.txt.
        publish(new JSONArray().put(entry("a.zip", a)).put(entry("b.zip", b)), patched);

        assertTrue(install());
        File dir = new File(app.getFilesDir(), "PYGame/ES2");
        assertEquals("one", read(new File(dir, "one.txt")));
        // "two v2" rather than "two" shows the patch was written over the file unpacked from
        // b.zip.
        assertEquals("two v2", read(new File(dir, "two.txt")));
        JSONObject version = new JSONObject(read(new File(app.getFilesDir(), "PYGame/DownLoadVersion.txt")));
        // 3 is the app version passed in install(); 1 is the patch list's "last version".
        assertEquals(3, version.getInt("appVersionCode"));
        assertEquals(1, version.getInt("patchVersionCode"));
        // The first message and a progress of 1.0 are the UI state left after the install
        // finishes.
        assertEquals(app.getString(R.string.DownloadingPatchData), app.pingPongView.messages[0]);
        assertEquals(1.0f, app.pingPongView.progress, 0.001f);
    }

    @Test
    public void anArchiveWithTheWrongMd5IsRefusedAfterItsRetries() throws Exception {
        byte[] a = zip("one.txt", "one");
        // Index 3 of an entry is its MD5, so the list declares the digest of other bytes while the
        // server still sends the real archive.
        JSONArray bad = entry("a.zip", a).put(3, md5("other".getBytes(StandardCharsets.UTF_8)));
        publish(new JSONArray().put(bad), "two v2".getBytes(StandardCharsets.UTF_8));

        assertFalse(install());
        // A refused archive leaves no ES2 directory behind.
        assertFalse(new File(app.getFilesDir(), "PYGame/ES2").exists());
    }

    @Test
    public void aFetchedTextKeepsCharactersThatSpanReads() throws Exception {
        // 4000 copies of a character that takes three bytes in UTF-8 give 12000 bytes; any read
        // whose size is not a multiple of 3 splits a character, which decoding each read by itself
        // would corrupt.
        String text = "\uAC00".repeat(4000);
        cdn.put("/cdn/list.txt", text.getBytes(StandardCharsets.UTF_8));
        assertEquals(text, new HttpDownloader().fetchString("http://127.0.0.1:" + server.getAddress().getPort() + "/cdn/list.txt"));
    }

    /** Runs the install on an engine thread, accepting each dialog it shows. */
    private boolean install() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cdn";
        // The install runs off the test thread, which must stay free to idle the main looper and
        // click the dialogs while the call is running; "ES2", version 3 and true are the arguments
        // the lists above are built for.
        FutureTask<Boolean> task = new FutureTask<>(() -> app.JavaCallback_InstallGameResources("ES2", url, 3, true));
        new Thread(task).start();
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Only a dialog still showing is clicked, since a dismissed one stays the latest until
            // another appears.
            if (dialog != null && dialog.isShowing()) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            Thread.sleep(20);
        }
        // One last idle runs UI updates the install posted just before it ended, so pingPongView
        // is current for the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return task.get();
    }

    /** Serves the archives' file list, the archives, and a patch list whose version 1 patches two.txt. */
    private void publish(JSONArray files, byte[] patched) throws Exception {
        // Index 1 of each entry is the archive size; their sum fills all three size fields, which
        // suits a list with only one or two archives.
        long total = 0;
        for (int i = 0; i < files.length(); i++) {
            total += files.getJSONArray(i).getLong(1);
        }
        // The check files entry names two.txt with the patched size and digest, which is the file
        // expected once the patch is applied.
        cdn.put("/cdn/3/PYGame/ES2/filelist.txt", new JSONObject().put("files", files)
                .put("check files", new JSONArray().put(new JSONArray().put("two.txt").put(patched.length).put(md5(patched))))
                .put("etc check files", new JSONArray()).put("count", files.length()).put("check count", 1)
                .put("total file size", total).put("total archive file size", total).put("max archive file size", total)
                .toString().getBytes(StandardCharsets.UTF_8));
        cdn.put("/cdn/3/PYGame/Patch/patchlist.txt", new JSONObject().put("last version", 1)
                .put("patch", new JSONArray().put(new JSONObject().put("version", 1).put("count", 1)
                        .put("files", new JSONArray().put(new JSONArray().put("two.txt").put(patched.length).put(md5(patched))))))
                .toString().getBytes(StandardCharsets.UTF_8));
        // A patch file is served under Patch, then its version number, then its name.
        cdn.put("/cdn/3/PYGame/Patch/1/two.txt", patched);
    }

    /** A file-list entry [name, size, unpacked size, MD5], serving the archive. */
    private JSONArray entry(String name, byte[] archive) throws Exception {
        cdn.put("/cdn/3/PYGame/ES2/" + name, archive);
        // The unpacked size is given as the archive length too.
        return new JSONArray().put(name).put(archive.length).put(archive.length).put(md5(archive));
    }

    private static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        // The MD5 digest is rendered by HttpDownloader.toHexString, the same form in which the
        // lists carry it.
        return HttpDownloader.toHexString(MessageDigest.getInstance("MD5").digest(data));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
