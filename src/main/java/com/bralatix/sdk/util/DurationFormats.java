package com.bralatix.sdk.util;

/**
 * Formats durations for display.
 */
public final class DurationFormats
{
    private DurationFormats()
    {
    }

    /**
     * @param durationMs Duration in milliseconds.
     * @return e.g. "250 ms", "4.500 s" or "1 h 2 min 3.000 s"
     */
    public static String getFormattedDuration(long durationMs)
    {
        if (durationMs < 1000) {
            return durationMs + " ms";
        }
        long minutes = durationMs / 60000;
        StringBuilder ret = new StringBuilder();
        if (minutes >= 60) {
            ret.append(minutes / 60).append(" h ");
        }
        if (minutes > 0) {
            ret.append(minutes % 60).append(" min ");
        }
        long ms = durationMs % 60000;
        return ret.append(String.format("%d.%03d s", ms / 1000, ms % 1000)).toString();
    }
}
