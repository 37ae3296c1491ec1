package tsi.cache;

/**
 * A small cache that removes older objects once its byte size passes a threshold.
 */
public interface MiniCache {

    /**
     * The current byte size of the objects in the cache, or -1 if unknown.
     */
    public long bytesize();

    /**
     * The number of bytes after which older objects are removed.
     */
    public long getCleanupThresholdByteSize();

    /**
     * The number of bytes to remove beyond the threshold in a cleanup.
     */
    public long getCleanupExtraByteSize();

}
