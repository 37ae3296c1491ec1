package tsi.cache;

import com.bralatix.sdk.AbstractFile;

/**
 * MBean offering a few cache statistics.
 */
public interface MiniCacheStatsDisplayMBean {

    /**
     * The current byte size of the objects in the cache, or -1 if unknown.
     */
    public long getByteSize();

    /**
     * A -1 byte size means unknown, so this returns null rather than a formatted -1.
     */
    default String getSize() {
        long ret = this.getByteSize();
        if(ret != -1L) return AbstractFile.getFormattedSize(ret);
        else return null;
    }

    /**
     * The number of bytes after which we will clean up older objects.
     */
    public long getCleanupThresholdByteSize();

    /**
     * The number of bytes to seek to remove after the cleanup threshold is hit.
     */
    public long getCleanupExtraByteSize();

    /**
     * Same rule as getSize(): -1 gives null instead of a formatted size.
     */
    default String getCleanupExtraSize() {
        long ret = this.getCleanupExtraByteSize();
        return ret != -1L ? AbstractFile.getFormattedSize(ret) : null;
    }

    /**
     * Same rule as getSize(): -1 gives null instead of a formatted size.
     */
    default String getCleanupThresholdSize() {
        long ret = this.getCleanupThresholdByteSize();
        return ret != -1L ? AbstractFile.getFormattedSize(ret) : null;
    }

}
