/*
 * Runs a task repeatedly on a private single-thread scheduler. startTimer creates the executor and
 * schedules a TimerTick at a fixed rate; stopTimer cancels it and shuts the executor down. Both
 * run under lock, so a second startTimer does nothing until stopTimer, and a restart builds a
 * fresh executor. TimerTick stamps lastRunTime after each run.
 */
package app.core;

import app.bridge.Logger2;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RepeatingTimer {
    public final Runnable task;
    public final long initialDelay;
    public final long period;

    /**
     * Guards future and executor together, so start and stop never see one of them without the
     * other.
     */
    public final Object lock = new Object();

    /**
     * Non-null exactly while a schedule is active; startTimer uses it as the running flag.
     */
    public ScheduledFuture<?> future = null;

    private ScheduledThreadPoolExecutor executor = null;

    /**
     * System.nanoTime() taken after the latest tick; 0 before the first tick.
     */
    public long lastRunTime = 0;

    public RepeatingTimer(Runnable task, long initialDelay, long period) {
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
    }

    public void startTimer() {
        Logger2.debug("TimerManager", "startTimer: " + future);
        try {
            synchronized (lock) {
                if (this.future != null) {
                    return;
                }
                if (this.task == null) {
                    return;
                }
                // A negative period is ignored. A period of 0 makes scheduleAtFixedRate throw
                // IllegalArgumentException, which the catch below handles.
                if (period < 0) {
                    return;
                }
                ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
                try {
                    this.future = executor.scheduleAtFixedRate(new TimerTick(this), this.initialDelay, this.period, TimeUnit.MILLISECONDS);
                } catch (RuntimeException e) {
                    // Shutting down the unused executor stops its thread from lingering; the
                    // rethrown exception is then logged by the outer catch.
                    executor.shutdown();
                    throw e;
                }
                this.executor = executor;
            }
        } catch (Exception ex) {
            Logger2.error("TimerManager", ex.toString(), ex);
        }
    }

    public void stopTimer() {
        Logger2.debug("TimerManager", "stopTimer");
        try {
            synchronized (lock) {
                if (this.future != null) {
                    // cancel(false) lets a tick that is already running finish; shutdown then
                    // stops the worker thread.
                    this.future.cancel(false);
                    this.future = null;
                    if (this.executor != null) {
                        this.executor.shutdown();
                        this.executor = null;
                    }
                }
            }
        } catch (Exception ex) {
            Logger2.error("TimerManager", ex.toString(), ex);
        }
    }
}
