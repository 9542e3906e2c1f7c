/*
 * Runnable that calls postStartup on the given UE3JavaApp.
 */
package app.bridge2;

import com.kakaogames.ppd.UE3JavaApp;

public class RunAppTask implements Runnable {
    public final UE3JavaApp app;

    public RunAppTask(UE3JavaApp value) {
        this.app = value;
    }

    public void run() {
        this.app.postStartup();
    }
}
