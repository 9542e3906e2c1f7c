package app.exec;

import app.bridge.Logger2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {

	/**
	 * The queue is unbounded, so this pool never grows past its 10 core threads. The maximum of 20
	 * is never reached.
	 */
	public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 20, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	
	public static void execute(Runnable task) {
		Logger2.verbose("ThreadPoolManager", "run: "+task);

		// Each task runs on its own new thread; the pool above is not used here.
		Thread th = new Thread(new ThreadRunnableWrapper(task));
		th.start();
	}
}
