/*
 * Downloads an image from a URL and rescales it so that each side is a power of two. It then
 * re-encodes the result as PNG and passes the bytes, with the user key, to
 * NativeCallback_ProfileImage. Success reports PROFILE_IMAGE_OK. A compress failure, IOException
 * or NullPointerException reports PROFILE_IMAGE_FAIL with null bytes. The connection is wrapped by
 * Firebase Performance instrumentation, and run blocks on network I/O on whatever thread calls it.
 */
package app.bridge2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.kakaogames.ppd.UE3JavaApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloader implements Runnable {
    /**
     * Status values passed as the first argument of NativeCallback_ProfileImage.
     */
    public static int PROFILE_IMAGE_OK = 0;
    public static int PROFILE_IMAGE_FAIL = 1;
    public String imageUrl = "";
    public String userId = "";
    public UE3JavaApp app;

    public ImageDownloader(UE3JavaApp value, String key, String url) {
        this.app = value;
        this.imageUrl = url;
        this.userId = key;
    }

    public void run() {
        InputStream input = null;
        try {
            this.app.logDebug(new StringBuilder()
                    .append("[=]  [UE3JavaApp]class RequestProfileImage run() begin. m_Url:")
                    .append(this.imageUrl)
                    .append(", m_UserID:")
                    .append(this.userId)
                    .toString());
            URL url = new URL(imageUrl);
            input = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection()))
                    .getInputStream();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Reads the body in 40960-byte chunks until read returns -1, so the whole image is
            // held in memory before decoding.
            byte[] chunk = new byte[1024 * 40];
            while (true) {
                int read = input.read(chunk);
                if (-1 == read)
                    break;
                outputStream.write(chunk, 0, read);
            }
            byte[] imageBytes = outputStream.toByteArray();
            // decodeByteArray returns null for data it cannot decode. getWidth then throws
            // NullPointerException, which the catch below reports as a failure.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Round width and height up to the next power of two
            int i = 1;
            // For example, a width of 100 doubles i through 1, 2, 4 … 64 to 128 and stops there. A
            // width that is already a power of two, such as 64, stays 64.
            while (i < width) {
                i <<= 1;
            }
            int j = 1;
            while (j < height) {
                j <<= 1;
            }
            // Each side is stretched on its own, so the aspect ratio can change; for example,
            // 100x60 becomes 128x64.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, i, j, true);
            outputStream.close();
            ByteArrayOutputStream outputStream2 = new ByteArrayOutputStream();
            // PNG is lossless, so the quality 85 has no effect. On a false return the method
            // returns early, and the finally block still closes input.
            if (!newBitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream2)) {
                this.app.logDebug("[UE3JavaApp]compress failed. @ RequestProfileImage");
                this.app.NativeCallback_ProfileImage(PROFILE_IMAGE_FAIL, this.userId, null);
                return;
            }
            byte[] conbinedBytes = outputStream2.toByteArray();
            // The callback receives the PNG bytes before the streams are closed.
            this.app.NativeCallback_ProfileImage(PROFILE_IMAGE_OK, this.userId, conbinedBytes);
            outputStream2.close();
            input.close();
            this.app.logDebug("[UE3JavaApp]class RequestProfileImage end.");
            return;
        } catch (IOException ex) {
            ex.printStackTrace();
            this.app.logDebug(new StringBuilder()
                    .append("[UE3JavaApp]class RequestProfileImage run() IOException ")
                    .append(ex.getMessage())
                    .toString());
            this.app.NativeCallback_ProfileImage(PROFILE_IMAGE_FAIL, this.userId, null);
        } catch (NullPointerException ex2) {
            ex2.printStackTrace();
            this.app.logDebug(new StringBuilder()
                    .append("[UE3JavaApp]class RequestProfileImage run() NullPointerException ")
                    .append(ex2.getMessage())
                    .toString());
            this.app.NativeCallback_ProfileImage(PROFILE_IMAGE_FAIL, this.userId, null);
        } finally {
            // On the success path input is closed again here. Any IOException from this close is
            // ignored.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
