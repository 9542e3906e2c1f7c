/*
 * Refreshes the app's network state and then reposts itself on the main handler 1000 ms later, so
 * once posted it repeats about every second.
 */
package app.bridge2;

import com.kakaogames.ppd.UE3JavaApp;

public class PeriodicUpdateRunnable implements Runnable {
    public final UE3JavaApp app;

    public PeriodicUpdateRunnable(UE3JavaApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.updateNetworkState();
        app.mainHandler.postDelayed(this, 1000L);
    }
}
