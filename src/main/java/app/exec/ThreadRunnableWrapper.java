/*
 * Runs a task on a new thread started by ThreadPoolManager, logging it first, then logs and
 * swallows any Throwable so nothing escapes the thread.
 */
package app.exec;

import app.bridge.Logger2;

public final class ThreadRunnableWrapper implements Runnable {

	public final Runnable task;
	
	public ThreadRunnableWrapper(Runnable r) {
		this.task = r;
	}

	@Override
	public void run() {
		Logger2.verbose("ThreadPoolManager", "Thread.run: "+this.task);
		try {
			this.task.run();
		} catch (OutOfMemoryError error) {
			Logger2.error("ThreadPoolManager", "OutOfMemoryError", error);
		} catch (Throwable error) {
			Logger2.error("ThreadPoolManager", error.toString(), error);
		}
	}
}
