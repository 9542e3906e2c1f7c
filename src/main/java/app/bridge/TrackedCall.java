/*
 * Keeps a shared, synchronized registry of timed calls keyed by caller, tag and detail. register
 * records a new entry stamped with the current nanoTime, and find looks one up. elapsedMillis
 * reports the time since creation and removes the entry, so measuring an entry also drops it from
 * the registry.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrackedCall {
    public static final List<TrackedCall> registry = new ArrayList<>();
    public final String caller;
    public final String tag;
    public final String detail;
    public final long t;

    public TrackedCall(String caller, String tag, String detail) {
        this.caller = caller;
        this.tag = tag;
        this.detail = detail;
        this.t = System.nanoTime();
    }

    public static long elapsedMillisOf(TrackedCall call) {
        return call.elapsedMillis();
    }

    public static TrackedCall find(String caller, String tag, String detail) {
        synchronized (registry) {
            Iterator<TrackedCall> iterator = registry.iterator();
            while (iterator.hasNext()) {
                TrackedCall tracker = iterator.next();
                // detail may be null on both sides. The first match in insertion order is
                // returned, so duplicates resolve to the oldest.
                if (tracker.caller.equals(caller) && tracker.tag.equals(tag) && ((tracker.detail == null) ? (detail == null) : tracker.detail.equals(detail))) {
                    return tracker;
                }
            }
        }
        return null;
    }

    public static void register(String caller, String tag, String detail) {
        TrackedCall o = new TrackedCall(caller, tag, detail);
        synchronized (registry) {
            registry.add(o);
        }
    }

    public final void unregister() {
        synchronized (registry) {
            // Removal relies on Object equality, which is identity here, so only this exact entry
            // goes.
            registry.remove(this);
        }
    }

    public final long elapsedMillis() {
        long elapsed = System.nanoTime() - this.t;
        long val = TimeUnit.NANOSECONDS.toMillis(elapsed);
        unregister();
        return val;
    }
}
