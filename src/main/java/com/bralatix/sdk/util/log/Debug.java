package com.bralatix.sdk.util.log;

import java.io.OutputStreamWriter;

/**
 * The server's debug channels and log calls. Every channel writes to the standard error stream;
 * the system property <code>debug.NAME</code> (true or false) switches channel NAME on or off.
 * The event, digest and fileservlet channels are off unless switched on.
 */
public final class Debug {
    private static final TeeWriter OUT = new TeeWriter("debug");
    static {
        OUT.add(new OutputStreamWriter(System.err));
    }

    public static final NamedLogWriter err = channel("err", "errors and warnings", true);
    public static final NamedLogWriter log = channel("log", "server activity", true);
    public static final NamedLogWriter stats = channel("stats", "statistics", true);
    public static final NamedLogWriter event = channel("event", "event firing", false);
    public static final NamedLogWriter digest = channel("digest", "digest mail", false);
    public static final NamedLogWriter edit = channel("edit", "editing", true);
    public static final NamedLogWriter user = channel("user", "users", true);
    public static final NamedLogWriter fileservlet = channel("fileservlet", "file serving", false);

    private Debug() {
    }

    private static NamedLogWriter channel(String name, String desc, boolean on) {
        NamedLogWriter w = new NamedLogWriter(OUT, name, desc);
        w.setEnabled(Boolean.parseBoolean(System.getProperty("debug." + name, String.valueOf(on))));
        return w;
    }

    private static void report(NamedLogWriter w, String level, Throwable e, String msg) {
        synchronized (w) {
            w.println(level + ": " + msg);
            if (e != null) e.printStackTrace(w);
        }
    }

    /** Writes a warning and the stack trace of e, if any, to w. */
    public static void formatWarning(NamedLogWriter w, Throwable e, String msg) {
        report(w, "WARNING", e, msg);
    }

    public static void logWarning(NamedLogWriter w, Throwable e, String msg) {
        formatWarning(w, e, msg);
    }

    public static void logWarning(String msg) {
        formatWarning(err, null, msg);
    }

    public static void logError(Throwable e, String msg) {
        report(err, "ERROR", e, msg);
    }

    public static void logSevere(Throwable e, String msg) {
        report(err, "SEVERE", e, msg);
    }

    public static void logImportantInfo(String msg) {
        report(log, "INFO", null, msg);
    }

    public static void reportStaticInitializerError(Throwable e, String msg) {
        report(err, "SEVERE", e, "static initializer: " + msg);
    }
}
