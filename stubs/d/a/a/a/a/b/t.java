// Stand-in for Fabric's executor shutdown hook (minified name): shuts the executor down and waits for it a bounded time.
package d.a.a.a.a.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class t implements Runnable {
    private final String name;
    private final ExecutorService executor;
    private final long timeout;
    private final TimeUnit unit;

    public t(String name, ExecutorService executor, long timeout, TimeUnit unit) {
        this.name = name;
        this.executor = executor;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        try {
            executor.shutdown();
            if (!executor.awaitTermination(timeout, unit)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }
}
