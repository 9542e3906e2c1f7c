/*
 * Runnable that logs a showAchievementView debug line, then runs a chain built from the bridge's
 * UE3JavaApp only when c.b.b.b.e.d.a.c_2.g() returns true. Any exception is logged with its stack
 * trace and is not rethrown.
 */
package app.bridge2;

import app.bridge.ActivityLauncher;
import app.bridge.Result;
import app.bridge.Logger2;
import app.core.SessionManager;
import com.kakaogames.ppd.UE3JavaApp;

public class AchievementViewer implements Runnable {
    public final KakaoBridge app;

    public AchievementViewer(KakaoBridge bridge) {
        this.app = bridge;
    }

    public void run() {
        UE3JavaApp ue3App = this.app.app;
        Logger2.debug("KGGoogleGamesAchievements", "showAchievementView");
        try {
            if (c.b.b.b.e.d.a.c_2.g()) {
                (c.b.b.b.i.e_2.a(ue3App, a.a.b.a.c_2.a(ue3App)))
                        .a()
                        .a(new ActivityLauncher(ue3App));
                // The success Result is logged only when the whole chain above returned without
                // throwing.
                Result jb = Result.success();
                SessionManager.logEvent("KGGoogleGamesAchievements", "showAchievementView", jb);
            }
        } catch (Exception ex) {
            Logger2.error("KGGoogleGamesAchievements", ex.toString(), ex);
        }
    }
}
