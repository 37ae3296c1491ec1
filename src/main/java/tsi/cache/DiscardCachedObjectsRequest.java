package tsi.cache;

/**
 * A request to discard cached objects until the cache is down to a target byte size.
 */
public interface DiscardCachedObjectsRequest extends CacheRequestParameters {

    public long getTargetCacheByteSize();

    public boolean removeLRUObjects();

}
