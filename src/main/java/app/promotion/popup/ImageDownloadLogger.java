/*
 * Image loading listener that only logs each stage of a download, together with the image URL, at
 * verbose level. StartingPromotionTask passes a new one to SdkUtil.loadImage for each popup image
 * it keeps. The view and bitmap arguments are ignored.
 */
package app.promotion.popup;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import app.bridge.Logger2;

public final class ImageDownloadLogger implements ImageLoadingListener {
    @Override
    public void onLoadingComplete(String imgUrl, View paramView, Bitmap paramBitmap)
    {
        Logger2.verbose("StartingPromotionManager", "ImageDownloader.downloadImage - onLoadingComplete: " + imgUrl);
    }

    @Override
    public void onLoadingFailed(String imgUrl, View paramView, FailReason reason)
    {
        // The failure reason is dropped; only the URL reaches the log.
        Logger2.verbose("StartingPromotionManager", "ImageDownloader.downloadImage: onLoadingFailed: " + imgUrl);
    }

    @Override
    public void onLoadingStarted(String imgUrl, View paramView)
    {
        Logger2.verbose("StartingPromotionManager", "ImageDownloader.downloadImage: onLoadingStarted: " + imgUrl);
    }

    @Override
    public void onLoadingCancelled(String imgUrl, View paramView)
    {
        Logger2.verbose("StartingPromotionManager", "ImageDownloader.downloadImage - onLoadingCancelled: " + imgUrl);
    }
}
