package com.bralatix.sdk.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Server statistics: timers that count calls and the time they take.
 */
public final class Stats {

    /**
     * Times one kind of work. Call {@link #enter()} before it and {@link #exit(long)} after it.
     */
    public static final class Timing {

        private final String name;
        private final AtomicLong calls = new AtomicLong();
        private final AtomicLong totalMs = new AtomicLong();

        private Timing(String name) {
            this.name = name;
            TIMINGS.add(this);
        }

        /**
         * @return the start time, to pass to {@link #exit(long)}.
         */
        public long enter() {
            return System.currentTimeMillis();
        }

        /**
         * @return the milliseconds since the start time.
         */
        public long exit(long startTime) {
            long durationMs = System.currentTimeMillis() - startTime;
            calls.incrementAndGet();
            totalMs.addAndGet(durationMs);
            return durationMs;
        }
    }

    private static final List<Timing> TIMINGS = new CopyOnWriteArrayList<Timing>();

    public static final Timing forceGC = new Timing("forceGC");

    private Stats() {
    }

    /**
     * One line a timer, "name: calls calls, total ms", then the memory in use.
     */
    public static String renderText() {
        StringBuilder ret = new StringBuilder("Stats:\n");
        for (Timing t : TIMINGS) {
            ret.append(t.name).append(": ").append(t.calls.get()).append(" calls, ")
                .append(t.totalMs.get()).append(" ms\n");
        }
        Runtime rt = Runtime.getRuntime();
        ret.append("memory: ").append((rt.totalMemory() - rt.freeMemory()) >> 20).append(" MB used of ")
            .append(rt.maxMemory() >> 20).append(" MB\n");
        return ret.toString();
    }
}
