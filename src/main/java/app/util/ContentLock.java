/*
 * The waiting thread calls await. The other side may call setContent, then calls unlock, which
 * releases the one-count latch and clears pending. After await returns, content can be read.
 */
package app.util;

import app.bridge.Logger2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One-shot lock that a waiting thread blocks on until another thread unlocks it, optionally carrying a value.
 */
public class ContentLock<T> {

    /**
     * Shared across all instances, so that each lock gets its own number in its log tag.
     */
    public static final AtomicInteger counter = new AtomicInteger();

    public final String lockName = "MutexLock#" + counter.getAndIncrement();

    public final CountDownLatch latch = new CountDownLatch(1);

    public T content;

    /**
     * Cleared by the first unlock. A later await sees it cleared and returns at once, and a later
     * unlock only logs a warning.
     */
    public boolean pending = true;

    public boolean timedOut = false;

    public void await(long timeoutMillis) {
        Logger2.verbose(lockName, "lock IN: " + timeoutMillis);

        if (pending) {
            try {
                // A positive timeout waits at most that many milliseconds and sets timedOut if the
                // latch is still closed. Zero or a negative value waits with no limit.
                if (timeoutMillis > 0L) {
                    this.timedOut = !this.latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
                } else {
                    this.latch.await();
                }
            } catch (InterruptedException e) {
                // An interruption counts as a timeout. The interrupt flag is restored so that
                // callers further up can still see it.
                Logger2.error(lockName, e.toString(), e);
                this.timedOut = true;
                Thread.currentThread().interrupt();
            }
        } else {
            Logger2.warn(lockName, "Lock is aleardy unlocked");
        }

        if (timedOut) {
            Logger2.warn(lockName, "Lock is timeout");
        }

        Logger2.verbose(lockName, "lock OUT: " + timeoutMillis);
    }

    public void unlock() {
        Logger2.verbose(lockName, "unlock IN");
        // Only the first call counts the latch down; since the latch starts at one, further calls
        // could not change it anyway.
        if (pending) {
            pending = false;
            latch.countDown();
        } else {
            Logger2.warn(lockName, "Lock is aleardy unlocked");
        }
        Logger2.verbose(lockName, "unlock OUT");
    }

    public void setContent(T object) {
        Logger2.verbose(lockName, "setContent");
        // The first non-null value wins. Later values are logged and dropped. A null value leaves
        // the slot open for a later call.
        if (content == null) {
            this.content = object;
        } else {
            Logger2.error(lockName, "setContent already called : " + content + " : " + object);
        }
    }
}
