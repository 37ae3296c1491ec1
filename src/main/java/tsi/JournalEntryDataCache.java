package tsi;

import com.bralatix.sdk.util.cache.CacheStats;

/**
 * <p>
 * Interface for journal entry data caching implementations.
 * </p>
 * 
 * @see GuavaCacheJournalEntryDataCache
 */
public interface JournalEntryDataCache {

    /**
     * <p>
     * Caches the data of the given {@link entry} so that subsequent
     * {@link #get(long) journal entry retrievals} are fast and do not require an I/O hit
     * </p>
     *
     * @param msg	the {@link entry message} (and thus data) to cache
     */
    public void add(entry msg);

    /**
     * <p>
     * Used to invalidate a cached data reference, so that on the next
     * {@link #get(long) cache lookup} the data has to be loaded again.
     * </p>
     *
     * @param fqid	the FQID to remove from the cache
     */
    public void remove(long fqid);

    /**
     * <p>
     * Gets a cached {@link BasicJournalRecordData journal entry data instance} for the
     * specified {@linkplain entry#getFqid() FQID}
     * </p>
     *
     * @param fqid    the FQID to retrieve the instance for
     *
     * @return the {@link BasicJournalRecordData journal entry data instance} for the
     *      requested FQID, or {@code null} if not yet cached, has been expired, or
     *      otherwise could not be returned for whatever reason
     */
    BasicJournalRecordData get(long fqid);

    /**
     * <p>
     * Removes all cached data.
     * </p>
     */
    public void clear();

    /**
     * <p>
     * Returns the statistics of this cache.
     * </p>
     *
     * @return  A {@link CacheStats} object wrapping the cache's statistics.
     */
    public CacheStats getCacheStats();
}
