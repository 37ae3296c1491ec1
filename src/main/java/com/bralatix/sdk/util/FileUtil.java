package com.bralatix.sdk.util;

import com.bralatix.sdk.util.log.Debug;

/**
 * File and stream helpers.
 */
public final class FileUtil
{
    private FileUtil()
    {
    }

    /**
     * Close 'c' if it is not null, logging instead of throwing a failure.
     */
    public static void close(AutoCloseable c)
    {
        if (c == null) {
            return;
        }
        try {
            c.close();
        }
        catch (Exception e) {
            Debug.logError(e, "Failed to close " + c);
        }
    }
}
