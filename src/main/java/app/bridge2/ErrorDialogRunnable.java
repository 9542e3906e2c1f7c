/*
 * Shows an alert whose message is the KakaoError string, with a single OK button.
 */
package app.bridge2;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;

public class ErrorDialogRunnable implements Runnable {
    public final UE3JavaApp app;

    public ErrorDialogRunnable(UE3JavaApp app) {
        this.app = app;
    }

    public void run() {
        b.b.a.l.a_2 alert = new b.b.a.l.a_2(this.app);
        String str = this.app.getString(R.string.KakaoError);
        alert.a.h = str;
        // The listener keeps this runnable so that, when clicked, it can reach app and end the
        // process.
        alert.a(R.string.OK, new ErrorDialogOkListener(this));
        alert.a.r = false;
        alert.b();
    }
}
