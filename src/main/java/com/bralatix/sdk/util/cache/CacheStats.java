package com.bralatix.sdk.util.cache;

/**
 * The statistics of a cache, read when asked.
 */
public interface CacheStats {
    long getHitCount();

    long getMissCount();

    long getEvictionCount();
}
