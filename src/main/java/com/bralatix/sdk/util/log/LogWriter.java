/*
 * Opens its file lazily: the first write to an enabled log creates missing parent folders and
 * opens the file for appending as UTF-8, and later writes, flushes and close use that stream, all
 * synchronized on this writer.
 */
package com.bralatix.sdk.util.log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Appends to the file of its {@link LogOptions}, creating it and its folder on the first write.
 * A disabled log writes nothing.
 */
public class LogWriter extends Writer {
    private final LogOptions options;
    private Writer out;
    private boolean closed;

    public LogWriter(LogOptions options) {
        this.options = options;
    }

    @Override
    public synchronized void write(char[] cbuf, int off, int len) throws IOException {
        // The closed check comes first, so after close every write fails, even on a disabled log.
        if (closed) throw new IOException("closed: " + this);
        if (!options.enabled) return;
        if (out == null) {
            if (options.file.getParentFile() != null) options.file.getParentFile().mkdirs();
            out = new OutputStreamWriter(new FileOutputStream(options.file, true), StandardCharsets.UTF_8);
        }
        out.write(cbuf, off, len);
    }

    @Override
    public synchronized void flush() throws IOException {
        if (out != null) out.flush();
    }

    @Override
    public synchronized void close() throws IOException {
        closed = true;
        // If nothing was ever written, no file exists and close only marks the writer closed.
        if (out != null) out.close();
    }

    @Override
    public String toString() {
        return options.type + " log " + options.file;
    }
}
