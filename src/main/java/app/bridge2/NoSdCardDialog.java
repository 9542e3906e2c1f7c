/*
 * Shows an alert built on the given activity, with the NoSDCard message and one OK button. The
 * message string comes from app. The button's ExitOnClickListener calls finish on app.
 */
package app.bridge2;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;

public class NoSdCardDialog implements Runnable {
    public final UE3JavaApp app;
    public final b.b.a.m activity;

    public NoSdCardDialog(UE3JavaApp app, b.b.a.m activity) {
        this.app = app;
        this.activity = activity;
    }

    public void run() {
        b.b.a.l.a_2 alert = new b.b.a.l.a_2(this.activity);
        String noSdCard = this.app.getString(R.string.NoSDCard);
        alert.a.h = noSdCard;
        alert.a(R.string.OK, new ExitOnClickListener(this));
        alert.a.r = false;
        alert.b();
    }
}
