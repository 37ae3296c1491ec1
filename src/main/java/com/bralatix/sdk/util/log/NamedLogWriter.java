/*
 * Wraps the shared TeeWriter in a private Gate that drops output while switched off; the
 * auto-flushing PrintWriter on top sends each println on to the tee at once. The switch is a
 * volatile flag read on every write, so setEnabled takes effect across threads without locking.
 */
package com.bralatix.sdk.util.log;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * A named, switchable message feed writing to a {@link TeeWriter}. While disabled, nothing
 * printed to it is written.
 */
public class NamedLogWriter extends PrintWriter {
    private final String name;
    private final String desc;
    private final Gate gate;

    public NamedLogWriter(TeeWriter tee, String name, String desc) {
        // The Gate must exist before the PrintWriter superclass is built around it, hence the
        // private constructor that receives it.
        this(new Gate(tee), name, desc);
    }

    private NamedLogWriter(Gate gate, String name, String desc) {
        super(gate, true);
        this.gate = gate;
        this.name = name;
        this.desc = desc;
    }

    protected final String getDesc() {
        return desc;
    }

    public String getDescription() {
        return name + ": " + desc;
    }

    public boolean enabled() {
        return gate.on;
    }

    public void setEnabled(boolean on) {
        gate.on = on;
    }

    /** Prints the parts one after the other on one line. */
    public void println(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object o : parts) sb.append(o);
        // No parts print an empty line, and a null part appears as "null".
        println(sb.toString());
    }

    private static final class Gate extends FilterWriter {
        /**
         * Gates start open until setEnabled changes them.
         */
        volatile boolean on = true;

        Gate(Writer out) {
            super(out);
        }

        @Override
        public void write(int c) throws IOException {
            if (on) out.write(c);
        }

        @Override
        public void write(char[] cbuf, int off, int len) throws IOException {
            if (on) out.write(cbuf, off, len);
        }

        @Override
        public void write(String str, int off, int len) throws IOException {
            if (on) out.write(str, off, len);
        }
    }
}
