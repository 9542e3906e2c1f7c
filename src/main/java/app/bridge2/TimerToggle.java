/*
 * Switches the character display of the app's pingPongView on or off. Switching on picks a random
 * starting index and restarts the view's timer with a new CharacterCycleTask. Switching off
 * cancels the timer and drops it. Nothing happens when there is no view.
 */
package app.bridge2;

import com.kakaogames.ppd.UE3JavaApp;

import java.util.Timer;

public class TimerToggle implements Runnable {
    public final UE3JavaApp app;
    public final Boolean enabled;

    public TimerToggle(UE3JavaApp value, Boolean enabled) {
        this.app = value;
        this.enabled = enabled;
    }

    public void run() {
        if (this.app.pingPongView != null) {
            this.app.pingPongView.showCharacter = this.enabled;
            if (this.app.pingPongView.showCharacter) {
                PingPongView view = this.app.pingPongView;
                // nextInt(12) yields an index from 0 to 11.
                view.characterIndex = view.random.nextInt(12);
                view = this.app.pingPongView;
                view.timerTask = new CharacterCycleTask(view);
                view = this.app.pingPongView;
                // Any running timer is cancelled before a new one is created, so only one schedule
                // is active.
                if (view.timer != null) {
                    view.timer.cancel();
                }
                view.timer = new Timer();
                view = this.app.pingPongView;
                // The first run comes after 10 seconds, then one every 10 seconds.
                view.timer.schedule(view.timerTask, 10000L, 10000L);
            } else if (this.app.pingPongView.timer != null) {
                this.app.pingPongView.timer.cancel();
                this.app.pingPongView.timer = null;
            }
        }

    }
}
