package tsi.cache;

import java.util.Date;

/**
 * The "simple" version of {@link DiscardCachedObjectsRequest} uses all of the
 * implementation from {@link SimpleCacheRequestParameters} but provides fixed
 * specifications for target cache size and policy for deciding when to remove
 * objects from cache.
 */
public final class SimpleDiscardCachedObjectsRequest extends SimpleCacheRequestParameters implements DiscardCachedObjectsRequest {

    /**
     * Uses the current system time as 'now'.
     */
    public final static SimpleDiscardCachedObjectsRequest createInstance(final long tcsize, final boolean rlru) {
        return createInstance(tcsize, rlru, new Date());
    }
    public final static SimpleDiscardCachedObjectsRequest createInstance(final long tcsize, final boolean rlru, final Date cdate) {
        return new SimpleDiscardCachedObjectsRequest(cdate, tcsize, rlru);
    }

    private final long targetByteSize;
    private final boolean removeLRUObjects;
    /**
     * Private, so instances are made only through createInstance.
     */
    private SimpleDiscardCachedObjectsRequest(final Date now, final long tcsize, final boolean rlru) {
        super(now);
        this.targetByteSize = tcsize;
        this.removeLRUObjects = rlru;
    }

    @Override
    public final long getTargetCacheByteSize() { return this.targetByteSize; }

    @Override
    public final boolean removeLRUObjects() { return this.removeLRUObjects; }

    /**
     * Returns itself when size and policy already match, avoiding a new wrapper. Otherwise the new
     * request shares this 'now'.
     */
    @Override
    public final DiscardCachedObjectsRequest getDiscardCachedObjectsRequest(final long tcsize, final boolean rlru) {
        if(tcsize == this.targetByteSize && rlru == this.removeLRUObjects)
            return this;
        else
            return super.getDiscardCachedObjectsRequest(tcsize, rlru);
    }
}
