package tsi.cache;

import core.traction.Engine;

import java.util.Date;

/**
 * A trivial {@link CacheRequestParameters}, that uses a fixed current date,
 * takes the date of last entry from the journal, and produces
 * {@link SimpleDiscardCachedObjectsRequest}s for discard operations.
 */
public class SimpleCacheRequestParameters implements CacheRequestParameters {

    /**
     * Dates come from the outer instance and its fixed 'now', while target size and LRU policy
     * come from the wrapped request.
     */
    private final class AsDiscardCacheRequestParameters implements DiscardCachedObjectsRequest {
        private final DiscardCachedObjectsRequest drequest;
        private AsDiscardCacheRequestParameters(final DiscardCachedObjectsRequest drequest) { this.drequest = drequest; }

        @Override
        public final Date getCurrentDate() { return SimpleCacheRequestParameters.this.getCurrentDate(); }
        @Override
        public final Date getDateOfLastEntryInProject(final int pid) { return SimpleCacheRequestParameters.this.getDateOfLastEntryInProject(pid); }
        @Override
        public final Date getDateOfLastEntry() { return SimpleCacheRequestParameters.this.getDateOfLastEntry(); }

        /**
         * Further requests are built by the outer instance, so they keep the same 'now'.
         */
        @Override
        public final DiscardCachedObjectsRequest getDiscardCachedObjectsRequest(final long tsize, final boolean lru) { return SimpleCacheRequestParameters.this.getDiscardCachedObjectsRequest(tsize, lru); }

        @Override
        public final long getTargetCacheByteSize() { return this.drequest.getTargetCacheByteSize(); }
        @Override
        public final boolean removeLRUObjects() { return this.drequest.removeLRUObjects(); }
    }

    /**
     * Return an instance of this class, which is fixed to the current system time.
     */
    public final static SimpleCacheRequestParameters createInstance() { return createInstance(new Date()); }

    /**
     * Takes epoch milliseconds, as new Date(long) does.
     */
    public final static SimpleCacheRequestParameters createInstance(final long current) { return createInstance(new Date(current)); }

    public final static SimpleCacheRequestParameters createInstance(final Date curdate) { return new SimpleCacheRequestParameters(curdate); }

    /**
     * The Date is kept as given, not copied, so mutating it afterwards changes getCurrentDate().
     */
    private final Date now;
    public SimpleCacheRequestParameters(final Date now) { this.now = now; }

    /**
     * The current date is fixed to the 'now' value given at instantiation.
     */
    @Override
    public final Date getCurrentDate() { return now; }

    /**
     * Simply the same as {@link #getDateOfLastEntry()}
     */
    @Override
    public final Date getDateOfLastEntryInProject(final int pid) { return this.getDateOfLastEntry(); }

    /**
     * The date of the last entry in the engine's journal.
     */
    @Override
    public final Date getDateOfLastEntry() { return Engine.journal.getSdkJournal().getLastEntryDate(); }

    /**
     * The inner request supplies only size and policy. The wrapper answers date queries from this
     * instance, so every request derived from it reports the same current date.
     */
    @Override
    public DiscardCachedObjectsRequest getDiscardCachedObjectsRequest(final long tsize, final boolean lru) {
        return new AsDiscardCacheRequestParameters(
                SimpleDiscardCachedObjectsRequest.createInstance(tsize, lru, this.now));
    }
}
