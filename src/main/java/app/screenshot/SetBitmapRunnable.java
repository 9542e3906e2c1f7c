package app.screenshot;

import android.graphics.Bitmap;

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
        // The value 0 is View.VISIBLE, so the view appears only once the bitmap is set.
        ImageSaver.getImageView(dialog).setVisibility(0);
    }
}
