/*
 * Exposes a MiniCache's byte size and cleanup sizes over the MBean interface by asking the cache
 * on every call, so readings are live rather than snapshots.
 */
package tsi.cache;

/**
 * Display trimmed cache status.
 */
public class MiniCacheStatsDisplay implements MiniCacheStatsDisplayMBean {

    private final MiniCache mc;
    public MiniCacheStatsDisplay(final MiniCache mc) { this.mc = mc; }

    @Override
    public final long getByteSize() { return this.mc.bytesize(); }

    @Override
    public final long getCleanupThresholdByteSize() { return this.mc.getCleanupThresholdByteSize(); }

    @Override
    public final long getCleanupExtraByteSize() { return this.mc.getCleanupExtraByteSize(); }

}
