package app.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.Locale;

/**
 * A received push: its data as extras, and what the notification shows and opens.
 */
public class PushMessage {

    /** Look of the notification, chosen by the "theme" extra. */
    public enum Theme {
        DEFAULT, GRAY, WHITE;

        public static String keyOf(Theme theme) {
            return theme.name().toLowerCase(Locale.ROOT);
        }
    }

    public final Context context;
    public final Bundle extras;

    public PushMessage(Context context, Bundle extras) {
        this.context = context;
        this.extras = extras != null ? extras : new Bundle();
    }

    /** Opens the app's launcher activity with the push data; each message id keeps its own intent. */
    public PendingIntent getIntent(int id) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The drawable named by the "icon" extra, else the app's icon. */
    public int getIconRes() {
        int id = getDrawableRes("icon");
        return id != 0 ? id : context.getApplicationInfo().icon;
    }

    /** The drawable named by the "largeIcon" extra, or 0. */
    public int getLargeIconRes() {
        return getDrawableRes("largeIcon");
    }

    /** The default notification sound when the "sound" extra asks for it, else null. */
    public Uri getSound() {
        return "default".equalsIgnoreCase(extras.getString("sound")) ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null;
    }

    public boolean isSilent() {
        return "true".equalsIgnoreCase(extras.getString("silent"));
    }

    private int getDrawableRes(String key) {
        String name = extras.getString(key);
        return name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    @Override
    public String toString() {
        return "PushMessage " + extras;
    }
}
