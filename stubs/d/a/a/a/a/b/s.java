// Stand-in for Fabric's named thread factory (minified name): threads named "<name><n>", n counting from the given counter.
package d.a.a.a.a.b;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class s implements ThreadFactory {
    private final String name;
    private final AtomicLong count;

    public s(String name, AtomicLong count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
