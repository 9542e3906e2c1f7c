/*
 * Sets a bitmap on the dialog's image view and then shows the view, as one Runnable, so both steps
 * happen together wherever it is posted.
 */
package app.screenshot;

import android.graphics.Bitmap;
import android.view.View;

public class SetBitmapRunnable implements Runnable {
    public final ImageSaver dialog;
    public final Bitmap bitmap;
    public SetBitmapRunnable(ImageSaver dialog, Bitmap bitmap) {
        this.dialog = dialog;
        this.bitmap = bitmap;
    }
    @Override
    public void run() {
        ImageSaver.getImageView(dialog).setImageBitmap(bitmap);
        // The view appears only once the bitmap is set.
        ImageSaver.getImageView(dialog).setVisibility(View.VISIBLE);
    }
}
