package com.bralatix.sdk.util.cache;

import java.time.Duration;

/**
 * The suggested configuration of a cache.
 */
public final class CacheParameters {
    private final boolean softEntries;
    private final long maximumSizeEntries;
    private final Duration lifetimeAfterLastAccess;

    /**
     * @param softEntries             whether the garbage collector may drop entries
     * @param maximumSizeEntries      the most entries kept; zero or less for no bound
     * @param lifetimeAfterLastAccess how long an unused entry is kept; null for no limit
     */
    public CacheParameters(boolean softEntries, long maximumSizeEntries, Duration lifetimeAfterLastAccess) {
        this.softEntries = softEntries;
        this.maximumSizeEntries = maximumSizeEntries;
        this.lifetimeAfterLastAccess = lifetimeAfterLastAccess;
    }

    public boolean shouldUseSoftEntries() {
        return softEntries;
    }

    public long getMaximumSizeEntries() {
        return maximumSizeEntries;
    }

    public Duration getLifetimeAfterLastAccess() {
        return lifetimeAfterLastAccess;
    }
}
