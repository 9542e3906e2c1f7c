/*
 * Measures time with the monotonic nanoTime clock, from construction until the first stop call,
 * and reports it in whole milliseconds.
 */
package app.util;

import java.util.concurrent.TimeUnit;

public class Stopwatch {

    public final String name;

    public final long startTime;

    public long stopTime = -1L;

    public Stopwatch(String name) {
        this.name = name;
        this.startTime = System.nanoTime();
        System.currentTimeMillis();
    }

    public long elapsedMillis() {
        // Truncates toward zero, so 1,999,999 ns reports 1 ms.
        long elapsed = this.stopTime - this.startTime;
        return TimeUnit.NANOSECONDS.toMillis(elapsed);
    }

    public void stop() {
        // -1 marks a stopwatch not yet stopped. Only the first stop records a time; later calls
        // keep it.
        if (this.stopTime == -1L) {
            this.stopTime = System.nanoTime();
        }
    }
}
