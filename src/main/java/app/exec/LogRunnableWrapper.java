/*
 * Runs a log-pool task after logging it; any Throwable, including OutOfMemoryError, is logged and
 * swallowed.
 */
package app.exec;

import app.bridge.Logger2;

public final class LogRunnableWrapper implements Runnable {

	public final Runnable task;
	
	public LogRunnableWrapper(Runnable r) {
		this.task = r;
	}

	@Override
	public void run() {
		Logger2.verbose("LogThreadPoolManager", "execute: "+this.task);
		try {
			this.task.run();
		} catch (OutOfMemoryError error) {
			Logger2.error("LogThreadPoolManager", "OutOfMemoryError", error);
		} catch (Throwable error) {
			Logger2.error("LogThreadPoolManager", error.toString(), error);
		}
	}
}
