/*
 * Downloads files and fetches text over HTTP on background threads whose public fields are polled
 * from the calling thread. startDownload launches a DownloadThread that streams the response into
 * a file, updates progress, and marks success only when both the byte count and the MD5 match the
 * expected values; the outer status methods read that thread's fields. fetchString starts a
 * FetchThread and waits about ten seconds at most for its body. Both threads get their connection
 * from openConnection2, which follows one 301, 302 or 303 redirect by hand.
 */
package app.bridge2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HttpDownloader {
    /**
     * Most recent download started by startDownload; it stays null until the first call, and each
     * getter treats null as idle, zero progress and no success.
     */
    public DownloadThread downloader = null;

    public boolean isDownloading() {
        if (downloader == null) {
            return false;
        }
        // A thread that has set finished is reported idle whether it succeeded or not.
        if (downloader.finished) {
            return false;
        }
        return true;
    }

    public float getProgress() {
        if (downloader == null) {
            return (float) 0.0;
        }
        // Fraction of expectedSize received so far, as last written by the download thread.
        return downloader.progress;
    }

    public boolean isSuccess() {
        if (downloader == null) {
            return false;
        }
        return downloader.success;
    }

    /**
     * HTTP GET メソッドの結果の変数を格納
     *
     */
    public class FetchThread extends Thread {
        public String url;
        public String body;
        public String error;
        public boolean success;
        public boolean finished;

        public FetchThread() {
            url = "";
            body = "";
            error = "";
            success = false;
            finished = false;
        }

        /**
         * Reads the whole response into memory in 10000-byte chunks, then decodes it with the
         * platform default charset. finished is set on every path so the polling loop in
         * fetchString can stop, while success is set only after the full body is stored.
         */
        public void run() {
            try {
                HttpURLConnection connection = openConnection2(url);
                // openConnection2 returns null when the connection could not be opened or the
                // first request threw.
                if (connection == null) {
                    error = "MakeNewConnection failed";
                    finished = true;
                    return;
                }
                connection.connect();
                InputStream instream = connection.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] b = new byte[10000];
                int size = -1;
                for (;;) {
                    size = instream.read(b);
                    if (size == -1) break;
                    bytes.write(b, 0, size);
                }
                body = new String(bytes.toByteArray());
                success = true;
                finished = true;
                instream.close();
                connection.disconnect();
            } catch (IOException e) {
                error = e.toString();
                finished = true;
            }
        }
    }

        /**
         * Starts a new DownloadThread and replaces the tracked one; an earlier thread keeps
         * running but its state is no longer reported. Always returns true.
         */
        public boolean startDownload(String _url,long _size,String _path,String _md5) {
        DownloadThread th = new DownloadThread();
        th.url = _url;
        th.path = _path;
        th.expectedSize = _size;
        th.expectedMd5 = _md5;
        th.start();
        downloader = th;
        return true;
    }

    public class DownloadThread extends Thread {
        public String url = "";
        public String path;
        public long expectedSize;
        public String expectedMd5;
        public String actualMd5;
        public boolean success	 = false;
        public boolean finished  = false;
        public float progress = 0.0f;

        /**
         * Frees the target path, creates an empty file there, streams the response into it in
         * 32768-byte blocks, then checks the size and the MD5.
         */
        public void run() {
            try {
                File localFile = new File(path);
                long localSize = 0;
                // An existing file is renamed to path plus the current milliseconds and the
                // renamed file is deleted, leaving path free for the new file.
                if(localFile.exists()){
                    String debug = "deleting old file : " + path + ":" + localFile.length();
                    File renamedFile = new File(path + System.currentTimeMillis());
                    localFile.renameTo(renamedFile);
                    renamedFile.delete();
                }
                localFile.createNewFile();
                FileOutputStream outs = new FileOutputStream(path);
                HttpURLConnection connection = openConnection2(url);
                int DataBlockSize = 32768;
                // Without a connection the thread ends with success still false and the empty file
                // left in place.
                if (connection == null) {
                    finished = true;
                    return;
                }
                try {
                    InputStream is = new BufferedInputStream(connection.getInputStream());
                    byte[] contents = new byte[DataBlockSize];
                    int bytesRead = 0;
                    while ((bytesRead = is.read(contents)) > 0) {
                        localSize += bytesRead;
                        outs.write(contents, 0, bytesRead);
                        // Float division, so with expectedSize zero this gives infinity or NaN
                        // rather than throwing; 16384 of 65536 bytes gives 0.25.
                        progress = (float) localSize / (float) expectedSize;
                    }
                } finally {
                    connection.disconnect();
                }
                outs.close();
                connection.disconnect();
                // Hashing runs only when the byte count matches. fileMd5 returns uppercase hex and
                // the comparison ignores case, so a lowercase expected hash still matches.
                if (expectedSize == localSize) {
                    actualMd5 = fileMd5(path);
                    String debug = "calculated md5 : " + actualMd5;
                    debug = "known md5 : " + expectedMd5;
                    if (actualMd5.equalsIgnoreCase(expectedMd5)) {
                        success = true;
                    } else {
                        success = false;
                    }
                } else {
                    success = false;
                    String debug = "file size is mismatch : known : " + expectedSize + ",local = " + localSize;
                }
                finished = true;
            } catch(IOException e) {
                String debug = "io exception caught : " + e.toString();
                debug = e.toString();
                finished = true;
            }
        }
    }

    /**
     * Blocks the caller while polling the fetch thread once a second. threadLives starts at 11 and
     * the loop breaks when it reaches zero, so there are at most ten sleeps, about ten seconds.
     * The body is returned whether or not the fetch succeeded, so a failure or timeout yields the
     * empty string the thread started with, unless it has stored a body by then.
     */
    public String fetchString(String url){
        FetchThread th = new FetchThread();
        th.url = url;
        th.start();
        int threadLives = 11;
        while (th.finished == false) {
            threadLives --;
            if(threadLives == 0){
                break;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }
        if (th.success == false) {
            String  debug = "error : " + th.error;
        }
        String  debug = "GetStringFromHTTP success : " + th.body;
        return th.body;
    }

    /**
     * Streams the file through an MD5 digest in 32768-byte blocks and returns uppercase hex. Any
     * error, including a missing file, is printed and the empty string is returned.
     */
    public static String fileMd5(String filename) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream inStream = new FileInputStream(filename);
            byte[] buf = new byte[32768];
            int len;
            while ((len = inStream.read(buf)) > 0) {
                digest.update(buf, 0, len);
            }
            byte[] md5Bytes = digest.digest();
            return toHexString(md5Bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens a connection instrumented by Firebase Performance with 5-second connect and read
     * timeouts. Calling getResponseCode sends the request, so the returned connection has already
     * been answered, unless a redirect replaced it with a fresh, not yet connected one to the
     * Location header. Any exception yields null.
     */
    public static HttpURLConnection openConnection2(String urlStr) {
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlStr).openConnection());
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            int httpCode = connection.getResponseCode();
            // Follow a redirect by hand when the response is not 200
            if(httpCode != 200 && (httpCode == HttpURLConnection.HTTP_MOVED_TEMP || httpCode == HttpURLConnection.HTTP_MOVED_PERM || httpCode == HttpURLConnection.HTTP_SEE_OTHER)){
                String location = connection.getHeaderField("Location");
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(location).openConnection());
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
            }
        } catch (Exception e) {
            String debug = "@MakeNewConnection failed : " + e.getMessage();
            e.printStackTrace();
            connection = null;
        }
        return connection;
    }

    /**
     * Adding 256 turns every byte into a three-digit hex number, so substring(1) keeps two digits
     * with any leading zero: byte 0x0A gives 266, then "10a", then "0a".
     */
    public static String toHexString(byte[] md5Bytes) {
        String md5Str = "";
        int pos = 0;
        for (int i = 0; i < md5Bytes.length; i++) {
            pos = md5Bytes[i] & 0xff;
            pos += 256;
            md5Str = md5Str + Integer.toString(pos, 16).substring(1);
        }
        md5Str = md5Str.toUpperCase();
        return md5Str;
    }
}
