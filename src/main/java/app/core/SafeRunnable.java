/*
 * Wraps a runnable so that any Throwable, including OutOfMemoryError, is logged and swallowed
 * instead of reaching the thread that runs it.
 */
package app.core;

import app.bridge.Logger2;

public final class SafeRunnable implements Runnable {
    public final Runnable task;

    public SafeRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } catch (OutOfMemoryError ex) {
            Logger2.error("UiThreadManager", "OutOfMemoryError", ex);
        } catch (Throwable ex) {
            Logger2.error("UiThreadManager", ex.toString(), ex);
        }
    }
}
