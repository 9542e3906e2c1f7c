/*
 * Bridges the image loader's callbacks to the notification. Each of the three ending callbacks
 * makes one showPushNotification call, with the bitmap on success and null on failure or cancel,
 * so the push is still shown when its image cannot be loaded.
 */
package app.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.elneria.SdkUtil;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the push notification once its big image is loaded, or without it when loading fails.
 */
public class PushImageListener implements ImageLoadingListener {

    public final Context context;
    public final PushMessage message;

    public PushImageListener(Context context, PushMessage message) {
        this.context = context;
        this.message = message;
    }

    /**
     * Nothing to do at the start; the notification waits for one of the three endings.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        SdkUtil.showPushNotification(context, message, null);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        SdkUtil.showPushNotification(context, message, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        SdkUtil.showPushNotification(context, message, null);
    }
}
