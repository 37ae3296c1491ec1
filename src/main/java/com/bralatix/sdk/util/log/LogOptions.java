package com.bralatix.sdk.util.log;

import java.io.File;

/**
 * Where a log writes and whether it writes at all.
 */
public final class LogOptions {
    final String type;
    final boolean enabled;
    final File file;

    LogOptions(String type, boolean enabled, File file) {
        this.type = type;
        this.enabled = enabled;
        this.file = file;
    }
}
