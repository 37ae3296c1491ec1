/*
 * Keeps journal entry data in a Guava cache keyed by FQID, with its behaviour shaped by suggested
 * parameters. The builder applies soft values, a size cap and access expiry only when the
 * parameters ask for them, and always records statistics so that getCacheStats has numbers to
 * report.
 */
package tsi;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.bralatix.sdk.util.cache.CacheParameters;
import com.bralatix.sdk.util.cache.CacheStats;
import com.bralatix.sdk.util.cache.GuavaCacheStats;

import java.time.Duration;

/**
 * <p>
 * A {@link JournalEntryDataCache} implementation that backs to {@linkplain CacheBuilder Guava caches}.
 * </p>
 */
public final class GuavaCacheJournalEntryDataCache implements JournalEntryDataCache {
    private final Cache<Long, BasicJournalRecordData> data;

    @SuppressWarnings("deprecation")
    private static final Cache<Long, BasicJournalRecordData> createGuavaCache(CacheParameters suggestedParams) {
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();

        // With soft values, entries can also vanish under memory pressure, so get may return null
        // even for recently added FQIDs.
        if(suggestedParams.shouldUseSoftEntries()) {
            builder = builder.softValues();
        }

        long maxEntries = suggestedParams.getMaximumSizeEntries();
        // Zero or negative means no size cap is set.
        if(maxEntries > 0) {
            builder = builder.maximumSize(maxEntries);
        }

        Duration expireAfterAccessDuration = suggestedParams.getLifetimeAfterLastAccess();
        // Uses whole seconds only, so a null duration or one under a second, such as 500 ms,
        // leaves access expiry off.
        if((expireAfterAccessDuration != null) && (expireAfterAccessDuration.getSeconds() > 0)) {
            builder = builder.expireAfterAccess(expireAfterAccessDuration);
        }

        // Statistics recording must be enabled here, otherwise the stats behind getCacheStats stay
        // at zero.
        return builder.recordStats().build();
    }

    /**
     * <p>
     * Instantiates this caching instance.
     * </p>
     *
     * @param suggestedParams    the {@link CacheParameters suggested configuration for the cache}
     */
    public GuavaCacheJournalEntryDataCache(CacheParameters suggestedParams) {
        this.data = createGuavaCache(suggestedParams);
    }

    @Override
    public final void add(entry msg) {
        // Stores the entry's cache form under its FQID; adding the same FQID again replaces the
        // earlier value.
        this.data.put(msg.getFqid(), msg.createDataForCache());
    }

    @Override
    public final void remove(long fqid) {
        this.data.invalidate(fqid);
    }

    @Override
    public final BasicJournalRecordData get(long fqid) {
        // Returns null when the FQID was never added, was removed, or was evicted or expired.
        return this.data.getIfPresent(fqid);
    }

    @Override
    public final void clear() {
        this.data.invalidateAll();
    }

    @Override
    public final CacheStats getCacheStats() {
        // Hands over the stats method as a supplier rather than passing a computed snapshot.
        return new GuavaCacheStats(this.data::stats);
    }
}
