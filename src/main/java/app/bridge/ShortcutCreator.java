/*
 * Adds a home screen shortcut that opens linkUrl once an image finishes loading, using the loaded
 * bitmap as its icon. Below API 26 it sends the launcher install-shortcut broadcast. From API 26
 * it asks ShortcutManager to pin a shortcut and does nothing if pinning is unsupported. The other
 * loading callbacks are empty, so a failed or cancelled load adds no shortcut.
 */
package app.bridge;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class ShortcutCreator
implements ImageLoadingListener {
    public final String linkUrl;
    public final String shortcutName;
    public final Activity activity;

    public ShortcutCreator(String linkUrl, String shortcutName, Activity activity) {
        this.linkUrl = linkUrl;
        this.shortcutName = shortcutName;
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < 26) {
            // Legacy launcher broadcast for installing a home screen shortcut
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.linkUrl));
            Intent shortcutIntent = new Intent();
            shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
            shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", this.shortcutName);
            // The icon is scaled to 144 by 144 pixels with filtering, whatever the loaded size or
            // aspect ratio.
            Bitmap icon = Bitmap.createScaledBitmap(bitmap, 144, 144, true);
            shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", icon);
            // Asks the launcher not to add a second shortcut with the same name.
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            this.activity.sendBroadcast(shortcutIntent);
        } else {
            Activity activity = this.activity;
            String linkUrl = this.linkUrl;
            String shortcutName = this.shortcutName;
            ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // shortcutName serves as both the shortcut id and both labels, so two requests
                // with the same name share one id.
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(activity, shortcutName).setIcon(Icon.createWithBitmap(bitmap)).setShortLabel(shortcutName).setLongLabel(shortcutName).setIntent(new Intent("android.intent.action.VIEW", Uri.parse(linkUrl))).build();
                // The system's result intent is wrapped as a broadcast PendingIntent with request
                // code 0. FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
                shortcutManager.requestPinShortcut(shortcutInfo, PendingIntent.getBroadcast(activity, 0, shortcutManager.createShortcutResultIntent(shortcutInfo), PendingIntent.FLAG_IMMUTABLE).getIntentSender());
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
