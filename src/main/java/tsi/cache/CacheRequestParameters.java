package tsi.cache;

import java.util.Date;

/**
 * The dates a cache needs to decide what is current, and the requests to discard cached objects.
 */
public interface CacheRequestParameters {

    public Date getCurrentDate();

    public Date getDateOfLastEntryInProject(int pid);

    public Date getDateOfLastEntry();

    /**
     * A request to shrink the cache to the target byte size, removing the least recently used
     * objects first if lru is true.
     */
    public DiscardCachedObjectsRequest getDiscardCachedObjectsRequest(long tsize, boolean lru);

}
