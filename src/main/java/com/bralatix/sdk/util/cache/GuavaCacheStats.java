package com.bralatix.sdk.util.cache;

import java.util.function.Supplier;

/**
 * The {@link CacheStats} of a Guava cache, taken from a fresh snapshot on each call.
 */
public final class GuavaCacheStats implements CacheStats {
    private final Supplier<com.google.common.cache.CacheStats> stats;

    public GuavaCacheStats(Supplier<com.google.common.cache.CacheStats> stats) {
        this.stats = stats;
    }

    @Override
    public long getHitCount() {
        return stats.get().hitCount();
    }

    @Override
    public long getMissCount() {
        return stats.get().missCount();
    }

    @Override
    public long getEvictionCount() {
        return stats.get().evictionCount();
    }
}
