// Stand-in for Universal Image Loader's DefaultThreadFactory (private in the library; minified name).
package c.e.a.b;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class a_2 implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);

    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final int threadPriority;

    public a_2(int threadPriority, String threadNamePrefix) {
        this.threadPriority = threadPriority;
        namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, namePrefix + threadNumber.getAndIncrement());
        thread.setDaemon(false);
        thread.setPriority(threadPriority);
        return thread;
    }
}
