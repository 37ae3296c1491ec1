package core.traction.sdk.util;

import core.traction.journal.atom.data.ServerDataInterpreter;

/**
 * The memory in use at one moment, against the cleanup threshold of the server settings.
 */
public final class MemoryUsageStatistics {

    private final long usedBytes;
    private final long maxBytes;
    private final int thresholdPercent;

    private MemoryUsageStatistics(long usedBytes, long maxBytes, int thresholdPercent) {
        this.usedBytes = usedBytes;
        this.maxBytes = maxBytes;
        this.thresholdPercent = thresholdPercent;
    }

    public static MemoryUsageStatistics createInstance(ServerDataInterpreter serverData) {
        Runtime rt = Runtime.getRuntime();
        return new MemoryUsageStatistics(rt.totalMemory() - rt.freeMemory(), rt.maxMemory(),
            serverData.getMemoryCleanupThreshold());
    }

    private double getPercentUsed() {
        return usedBytes * 100d / maxBytes;
    }

    /**
     * @return true if the memory in use is at or above the threshold.
     */
    public boolean readyForCleanup() {
        return getPercentUsed() >= thresholdPercent;
    }

    @Override
    public String toString() {
        return (usedBytes >> 20) + " MB used of " + (maxBytes >> 20) + " MB ("
            + Math.round(getPercentUsed()) + "%), cleanup threshold " + thresholdPercent + "%";
    }
}
