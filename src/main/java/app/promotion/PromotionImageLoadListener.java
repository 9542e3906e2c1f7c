/*
 * Receives image-loader events for the promotion picture. When loading starts, it spins the
 * fragment's progress view. When loading completes, it hides and stops that view and only then
 * makes the image tappable. Failure and cancellation are only logged, so in those cases the
 * progress view keeps its animation and the image never gets a click listener.
 */
package app.promotion;

import android.graphics.Bitmap;
import android.view.View;

import app.bridge.Logger2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PromotionImageLoadListener implements ImageLoadingListener {

    public final StartingPromotionFragment fragment;

    public PromotionImageLoadListener(StartingPromotionFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoadingStarted(final String imageUri, final View view) {
        Logger2.debug("StartingPromotionFragment", "onLoadingStarted: " + imageUri);
        // Both the view and the animation are read through the fragment, so they come from the
        // layout most recently built by createPromotionView.
        StartingPromotionFragment.getProgressView(this.fragment).startAnimation(StartingPromotionFragment.getRotateAnimation(this.fragment));
    }

    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        Logger2.error("StartingPromotionFragment", "onLoadingFailed: " + imageUri);
    }

    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        Logger2.debug("StartingPromotionFragment", "onLoadingComplete");
        StartingPromotionFragment.getProgressView(this.fragment).setVisibility(View.GONE);
        StartingPromotionFragment.getProgressView(this.fragment).clearAnimation();
        // Attaching the listener here means the promotion cannot be applied by tapping before its
        // image is shown. Each completed load adds a new listener object.
        StartingPromotionFragment.getPromotionImage(this.fragment).setOnClickListener(new PromotionClickListener(this));
    }

    public void onLoadingCancelled(final String imageUri, final View view) {
        Logger2.debug("StartingPromotionFragment", "onLoadingCancelled");
    }
}
