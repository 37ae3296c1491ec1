package core.traction.util.journal;

import com.bralatix.sdk.props.GetProperty;
import com.bralatix.sdk.props.SimpleProperties;
import com.bralatix.sdk.util.DateFormats;
import com.bralatix.sdk.util.FileUtil;
import com.bralatix.sdk.util.log.Debug;
import com.bralatix.sdk.util.log.LogManager;
import com.bralatix.sdk.util.log.LogOptions;
import com.bralatix.sdk.util.log.LogWriter;
import com.bralatix.sdk.util.log.NamedLogWriter;
import com.bralatix.sdk.util.log.OtherLogType;
import com.bralatix.sdk.util.log.TeeWriter;

import core.traction.Engine;

import java.io.Closeable;
import java.io.File;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;

/**
 * <p>
 * Convenience wrapper for logging activity in {@link TsiDbReader} instances.
 * </p>
 */
public final class TsiDbReaderLog implements Closeable {
    /**
     * Shared defaults for every reader log; each instance copies them in getLogOptions, so this
     * map itself is only written during static initialization.
     */
    private static final HashMap<String, String> BASE_LOG_OPTIONS = new HashMap<String, String>();
    static {
        try {
            BASE_LOG_OPTIONS.put("enabled", String.valueOf(true));
            BASE_LOG_OPTIONS.put("maxsizemb", String.valueOf(-1));
            BASE_LOG_OPTIONS.put("autodate", String.valueOf(false));
            BASE_LOG_OPTIONS.put("autosize", String.valueOf(false));
            BASE_LOG_OPTIONS.put("autozip", String.valueOf(false));
        }
        catch (Exception e) {
            Debug.reportStaticInitializerError(e, "Could not initialize log options for " + TsiDbReaderLog.class.getSimpleName());
        }
    }

    private static final File getNextLogFile(String readerName) {
        // This path is only used to derive a date-stamped file name; it is not opened here.
        File fakeBaseLog = Engine.config.getMappedSystemFile(
            "logs" + File.separator
            + readerName + ".log"
        );
        
        // Each construction gets its own file stamped with the current date, so repeated runs of a
        // reader do not share one file.
        return LogManager.getNewArchiveFile(
            fakeBaseLog, new Date(), DateFormats.getDefaultArchiveLogFileNameDateStampFormat()
        );
    }
    
    private static final GetProperty getLogOptions(File logFile, String readerName) {
        // Copy, so adding the per-reader filename never changes the shared base options.
        HashMap<String, String> options = new HashMap<String, String>(BASE_LOG_OPTIONS);
        options.put("filename", logFile.getPath());
        
        return SimpleProperties.asGetProperty(options);
    }

    /** The {@link java.io.File logfile} for this reader instance */
    public final File logFile;

    /** The informational message logging facility */
    public final NamedLogWriter info;
    /** The warning message logging facility */
    public final NamedLogWriter warn;
    /** The status message logging facility */
    public final NamedLogWriter status;
    /** The error message logging facility */
    public final NamedLogWriter err;

    private final LogWriter logWriter;
    private final TeeWriter errTee;
    private final TeeWriter statusTee;

    /**
     * <p>
     * Creates a new instance of this class.
     * </p>
     *
     * @param reader    The {@link TsiDbReader} to log for
     */
    public TsiDbReaderLog(TsiDbReader<?, ?, ?> reader) {
        this.logFile = getNextLogFile(reader.getName());
        LogOptions options = OtherLogType.createInstance("tsidbreader").createOptions(getLogOptions(this.logFile, reader.getName()));
        // The log writer must exist before any create() call, because create() adds it to every
        // feed's tee.
        this.logWriter = new LogWriter(options);
        this.info = this.create(null, "info", "informational messages", true);
        this.warn = this.create(null, "warn", "warning messages", true);
        // The err and status tees are kept in fields so addWriter and removeWriter can reach them;
        // info and warn get private tees, so extra writers see only err and status.
        this.errTee = new TeeWriter("err");
        this.err = this.create(this.errTee, "err", "error messages", true);
        this.statusTee = new TeeWriter("status");
        this.status = this.create(this.statusTee, "status", "status messages", true);
    }

    /**
     * <p>
     * Removes a {@link java.io.Writer} from any and all message feeds.
     * </p>
     *
     * @param writer    The writer to remove
     *
     * @see #addWriter(Writer)
     */
    public final void removeWriter(Writer writer) {
        // A writer is removed from both shared tees; removing one that was never added goes
        // straight to TeeWriter.remove.
        this.statusTee.remove(writer);
        this.errTee.remove(writer);
    }

    /**
     * <p>
     * Adds a {@link java.io.Writer} to get messages from the logging system.
     * </p>
     *
     * @param writer    The writer to use
     *
     * @see #removeWriter(Writer)
     */
    public final void addWriter(Writer writer) {
        this.statusTee.add(writer);
        this.errTee.add(writer);
    }

    /**
     * <p>
     * Returns the path to the log file that is being written to.
     * </p>
     *
     * @return  The path
     */
    public final String getLogFilePath() {
        return this.logFile.getPath();
    }

    @Override
    public final void close() {
        // Only the log file writer is closed; writers added through addWriter are left open for
        // their owners.
        FileUtil.close(this.logWriter);
    }

    /**
     * Every feed writes to the log file through its tee; a null tee gets a fresh private one named
     * after the feed.
     */
    private final TsiDbDebugLogWriter create(TeeWriter useTee, String name, String desc, boolean enabled) {
        if(useTee == null) {
            useTee = new TeeWriter(name);
        }

        useTee.add(this.logWriter);
        TsiDbDebugLogWriter ret = new TsiDbDebugLogWriter(useTee, name, desc);
        ret.setEnabled(enabled);

        return ret;
    }

    private final class TsiDbDebugLogWriter extends NamedLogWriter {
        private TsiDbDebugLogWriter(TeeWriter tee, String name, String desc) {
            super(tee, name, desc);
        }

        @Override
        public final String getDescription() {
            return this.getDesc();
        }
    }
}
