package core.traction.util.journal;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * <p>
 * Reads a journal's record file, one record a line, and hands each record to
 * {@link #process}, logging through a {@link TsiDbReaderLog}. A line that {@link #parse} cannot
 * read is logged and skipped; a last line without its line end is not read yet.
 * </p>
 *
 * @param <C>   what the records are processed for
 * @param <R>   a parsed record
 * @param <X>   what processing a record may throw
 */
public abstract class TsiDbReader<C, R, X extends Exception> {
    private final String name;
    private final File file;

    protected TsiDbReader(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public final String getName() {
        return this.name;
    }

    /** @return the record on line, or {@code null} if it holds none */
    protected abstract R parse(String line);

    protected abstract void process(C context, int recno, long offset, int length, R record) throws IOException, X;

    /**
     * <p>
     * Processes the records from number {@code from} (counted from 0) on.
     * </p>
     *
     * @return  the number of records in the file
     */
    public final int read(C context, int from) throws IOException, X {
        if (!this.file.exists()) {
            return 0;
        }
        try (TsiDbReaderLog log = new TsiDbReaderLog(this);
             InputStream in = new BufferedInputStream(new FileInputStream(this.file))) {
            log.status.println("Reading " + this.file + " from record " + from);
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            long offset = 0, start = 0;
            int recno = 0, read = 0;
            for (int b; (b = in.read()) != -1; ) {
                offset++;
                if (b != '\n') {
                    line.write(b);
                    continue;
                }
                if (recno >= from) {
                    R record = parse(line.toString(StandardCharsets.UTF_8));
                    if (record == null) {
                        log.err.println("Record " + recno + " cannot be read, skipped");
                    }
                    else {
                        try {
                            process(context, recno, start, line.size(), record);
                        }
                        catch (Exception e) {
                            log.err.println("Record " + recno + ": " + e);
                            throw e;
                        }
                        read++;
                    }
                }
                recno++;
                line.reset();
                start = offset;
            }
            log.status.println(read + " records processed, " + recno + " in all");
            return recno;
        }
    }
}
