package app.kakao.logging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.bridge.Logger2;
import app.bridge.Result;
import app.elneria.SdkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The SDK's debug log on disk: LogWriter appends lines to the newest file under filesDir/KGLog,
 * and the upload tasks send the files to the platform's storage and delete what was sent.
 */
public class LogManager {
    /** How long one file collects lines before all files are uploaded and a new one is begun. */
    public static final long UPLOAD_INTERVAL_MS = 10 * 60 * 1000L;

    public static LogManager instance;

    public final Context context;
    public final File logDir;
    /** Lines are written only while this is set. */
    public boolean enabled;
    /** Keywords whose values LogWriter masks before a line is written. */
    public Iterable<String> filters = Arrays.asList("appSecret", "zat", "accessToken");
    private File current;
    private boolean busy;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LogManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.logDir = new File(this.context.getFilesDir(), "KGLog");
    }

    /**
     * Starts the log once: a new file, the LogWriter, the upload of the files left from earlier
     * runs, and the timed uploads.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            return;
        }
        instance = new LogManager(context);
        instance.refresh();
        instance.enabled = instance.logDir.isDirectory();
        Logger2.addListener(new LogWriter(instance));
        new UploadTask(instance, instance.context).execute();
        instance.scheduleNext();
    }

    public String levelName(int level) {
        switch (level) {
            case Logger2.VERBOSE:
                return "VERBOSE";
            case Logger2.DEBUG:
                return "DEBUG";
            case Logger2.INFO:
                return "INFO";
            case Logger2.WARN:
                return "WARN";
            case Logger2.ERROR:
                return "ERROR";
            default:
                return String.valueOf(level);
        }
    }

    /** Appends one line to the current file. */
    public synchronized void write(String line) {
        try (OutputStream out = new FileOutputStream(current, true)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Not logged through Logger2, which would call back here.
            enabled = false;
        }
    }

    public synchronized void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Begins a new file; names sort in the order the files were begun. */
    public synchronized void refresh() {
        logDir.mkdirs();
        current = new File(logDir, String.format("%013d.log", System.currentTimeMillis()));
    }

    /** Uploads all files, the current one included, after UPLOAD_INTERVAL_MS. */
    public void scheduleNext() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (LogManager.this) {
                    if (busy) {
                        scheduleNext();
                        return;
                    }
                }
                new UploadAndClearTask(LogManager.this, context).execute();
            }
        }, UPLOAD_INTERVAL_MS);
    }

    /**
     * Sends one file of the log folder to the storage URL the platform hands out for
     * remoteDir/fileName, and returns the HTTP status (200 when stored) or the failed call's code.
     */
    public static int upload(LogManager manager, Context context, String remoteDir, String fileName) throws IOException {
        byte[] data;
        synchronized (manager) {
            data = Files.readAllBytes(new File(new File(context.getFilesDir(), "KGLog"), fileName).toPath());
        }
        Result<String> url = SdkUtil.createUploadUrl(remoteDir + File.separator + fileName, md5(data));
        if (!url.isSuccess()) {
            return url.getCode();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.getContent()).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
