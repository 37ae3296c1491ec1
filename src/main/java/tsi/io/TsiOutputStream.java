/*
 * Adds text output to a filtered byte stream: print writes a string as UTF-8 and println writes a
 * single newline byte.
 */
package tsi.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An output stream that also prints text, as UTF-8.
 */
public class TsiOutputStream extends FilterOutputStream {

    public TsiOutputStream(OutputStream out) {
        super(out);
    }

    public void print(String s) throws IOException {
        // String.valueOf turns a null string into "null" instead of throwing. The bytes go
        // straight to the wrapped stream.
        out.write(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
    }

    public void println() throws IOException {
        out.write('\n');
    }
}
