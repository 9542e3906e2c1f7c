/*
 * Sends tasks for logging work to a shared static executor, each wrapped so it is logged before it
 * runs and its errors are caught.
 */
package app.exec;

import app.bridge.Logger2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogThreadPool {

	/**
	 * The queue is unbounded, so the pool never grows past its one core thread, and tasks run one
	 * at a time in submission order.
	 */
	public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 2, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	
	public static void execute(Runnable task) {
		Logger2.verbose("LogThreadPoolManager", "run: "+task);
		executor.execute(new LogRunnableWrapper(task));
	}
}
