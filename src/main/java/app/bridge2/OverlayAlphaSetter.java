/*
 * Copies the given value into the progress field of the app's pingPongView and invalidates the
 * view so it redraws. It does nothing when no view exists.
 */
package app.bridge2;

import com.kakaogames.ppd.UE3JavaApp;

public class OverlayAlphaSetter implements Runnable {
    public final UE3JavaApp app;
    public final float alpha;

    public OverlayAlphaSetter(UE3JavaApp value, float alpha) {
        this.app = value;
        this.alpha = alpha;
    }

    public void run() {
        if (this.app.pingPongView != null) {
            this.app.pingPongView.progress = this.alpha;
            this.app.pingPongView.invalidate();
        }

    }
}
