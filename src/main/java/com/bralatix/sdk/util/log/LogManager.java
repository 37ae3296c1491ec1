package com.bralatix.sdk.util.log;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * Names of log files.
 */
public final class LogManager {
    private LogManager() {
    }

    /**
     * Returns a file, not yet existing, beside base and named after it with the date stamp added
     * before its extension, e.g. <code>reader-2024-05-31-142501.log</code>; a counter is added
     * when that name is taken.
     */
    public static File getNewArchiveFile(File base, Date date, DateFormat stamp) {
        String name = base.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot);
        String stem = (dot < 0 ? name : name.substring(0, dot)) + "-" + stamp.format(date);
        File f = new File(base.getParentFile(), stem + ext);
        for (int i = 1; f.exists(); i++) f = new File(base.getParentFile(), stem + "-" + i + ext);
        return f;
    }
}
