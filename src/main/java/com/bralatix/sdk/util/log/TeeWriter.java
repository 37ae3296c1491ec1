package com.bralatix.sdk.util.log;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named feed that copies everything written to it to each of its writers. Closing it only
 * flushes them: the writers belong to whoever added them.
 */
public class TeeWriter extends Writer {
    private final String name;
    private final List<Writer> writers = new CopyOnWriteArrayList<Writer>();

    public TeeWriter(String name) {
        this.name = name;
    }

    public void add(Writer w) {
        writers.add(w);
    }

    public void remove(Writer w) {
        writers.remove(w);
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        for (Writer w : writers) w.write(cbuf, off, len);
    }

    @Override
    public void flush() throws IOException {
        for (Writer w : writers) w.flush();
    }

    @Override
    public void close() throws IOException {
        flush();
    }

    @Override
    public String toString() {
        return name;
    }
}
