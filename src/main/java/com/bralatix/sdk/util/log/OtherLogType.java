package com.bralatix.sdk.util.log;

import com.bralatix.sdk.props.GetProperty;

import java.io.File;

/**
 * A kind of log named by its user rather than one of the server's own logs.
 */
public final class OtherLogType {
    private final String name;

    private OtherLogType(String name) {
        this.name = name;
    }

    public static OtherLogType createInstance(String name) {
        return new OtherLogType(name);
    }

    /** The options of a log of this type, read from props (enabled, filename). */
    public LogOptions createOptions(GetProperty props) {
        String file = props.getProperty("filename");
        return new LogOptions(name, !"false".equals(props.getProperty("enabled")),
            new File(file != null ? file : name + ".log"));
    }
}
