/*
 * Reacts to the ending popup's image load. Only a completed load makes the image clickable and
 * removes the rotating progress spinner. Start and failure are only logged, and cancel does
 * nothing. After a failure or cancel the spinner keeps turning and the image never gets a click
 * handler, so the promotion cannot be applied by tapping it.
 */
package app.promotion.popup;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.common.log.text.ErrorResults;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import app.bridge.Logger2;

public class ImageLoadListener implements ImageLoadingListener {

    public final ImageView image;
    public final EndingPopupDialog dialog;
    public final ImageView progress;

    public ImageLoadListener(
            EndingPopupDialog dialog, ImageView imageView, ImageView progress) {
        this.dialog = dialog;
        this.image = imageView;
        this.progress = progress;
    }

    @Override
    public void onLoadingStarted(String imageUri, android.view.View view) {
        ErrorResults.log("onLoadingStarted: ", imageUri, "EndingPopupDialog");
    }

    @Override
    public void onLoadingFailed(String imageUri, android.view.View view, FailReason failReason) {
        Logger2.error("EndingPopupDialog", "onLoadingFailed: " + imageUri);
    }

    @Override
    public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
        Logger2.debug("EndingPopupDialog", "onLoadingComplete");
        // Attaching the handler here, rather than in the dialog's constructor, ties applying the
        // promotion to the image actually having been shown.
        this.image.setOnClickListener(new ImageClickListener(this));
        // This hides the spinner, and the next call stops its rotation.
        this.progress.setVisibility(View.GONE);
        this.progress.clearAnimation();
    }

    @Override
    public void onLoadingCancelled(String imageUri, android.view.View view) {
    }
}
