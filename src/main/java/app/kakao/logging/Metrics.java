package app.kakao.logging;

import app.bridge.Logger2;
import app.server.CallResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts the calls of each API and server uri: how many ran, how many failed and their total
 * time.
 */
public class Metrics {

    /** Per name: calls, failures, total milliseconds. */
    public static final Map<String, long[]> counters = new LinkedHashMap<>();

    public static void record(String name, CallResult<?> result, long elapsedMillis) {
        if (name == null || result == null) {
            return;
        }
        synchronized (counters) {
            long[] counter = counters.get(name);
            if (counter == null) {
                counter = new long[3];
                counters.put(name, counter);
            }
            counter[0]++;
            if (!result.isSuccess()) {
                counter[1]++;
            }
            counter[2] += elapsedMillis;
        }
        Logger2.verbose("Metrics", name + " : " + result.getCode() + " : " + elapsedMillis + "ms");
    }
}
