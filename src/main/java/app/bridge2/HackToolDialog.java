/*
 * Shows an alert with the foundHackTools message and one OK button.
 */
package app.bridge2;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;

public class HackToolDialog implements Runnable {
    public final UE3JavaApp app;

    public HackToolDialog(UE3JavaApp app) {
        this.app = app;
    }

    public void run() {
        b.b.a.l.a_2 alert = new b.b.a.l.a_2(this.app);
        String hackToolsFound = this.app.getString(R.string.foundHackTools);
        alert.a.h = hackToolsFound;
        // HackToolDialogOkListener holds this runnable so the click can reach app and call
        // killProcess.
        alert.a(R.string.OK, new HackToolDialogOkListener(this));
        alert.a.r = false;
        alert.b();
    }
}
