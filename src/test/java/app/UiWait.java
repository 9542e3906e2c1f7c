package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

/** Runs the SDK's blocking calls off the test (main) thread while the main looper keeps turning. */
public final class UiWait {
    private static final ExecutorService worker = Executors.newCachedThreadPool();

    private UiWait() {
    }

    public static <T> Future<T> start(Callable<T> call) {
        return worker.submit(call);
    }

    /** Turns the main looper until the condition holds (30 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T result(Future<T> future) throws Exception {
        until(future::isDone);
        return future.get();
    }
}
