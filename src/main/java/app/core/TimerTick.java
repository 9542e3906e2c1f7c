/*
 * Runs one scheduled tick of a RepeatingTimer: runs the task unless the session is paused, logs
 * any exception, then stamps lastRunTime. Catching here matters because scheduleAtFixedRate
 * suppresses all later runs once a tick throws.
 */
package app.core;

import app.bridge.Logger2;

import java.util.concurrent.TimeUnit;

public class TimerTick implements Runnable {
    public final RepeatingTimer timer;

    public TimerTick(RepeatingTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        Logger2.debug("TimerManager", "onTimer");
        try {
            long gap = System.nanoTime() - this.timer.lastRunTime;
            long gap2 = TimeUnit.NANOSECONDS.toMillis(gap);
            long gap3 = this.timer.period;
            try {
                SessionManager session = SessionManager.instance;
                // A paused session skips the task, but lastRunTime is still updated.
                if (!session.paused) {
                    timer.task.run();
                }
            } catch (Exception ex) {
                Logger2.error("TimerManager", ex.toString(), ex);
            }
            this.timer.lastRunTime = System.nanoTime();
        } catch (Exception ex2) {
            Logger2.error("TimerManager", ex2.toString(), ex2);
        }
    }
}
