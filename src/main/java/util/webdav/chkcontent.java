package util.webdav;

import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.view.TractionView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Properties;

/**
 * The full check of the WebDAV repository: that of {@link chkmetadata}, and also that each file's
 * md5 is the descriptor's.
 */
public final class chkcontent extends chkmetadata {

    chkcontent(File slide, PrintWriter out) {
        super(slide, out);
    }

    /**
     * The check of the current journal, for a view. Only a server administrator may run it.
     */
    public static chkcontent forView(TractionView.ViewContext context) throws AuthenticationException {
        return forView(context, chkcontent::new);
    }

    @Override
    final String check(Properties descriptor, Path file) throws IOException {
        String problem = super.check(descriptor, file);
        if (problem != null) {
            return problem;
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        try (InputStream in = new DigestInputStream(Files.newInputStream(file), md5)) {
            in.transferTo(OutputStream.nullOutputStream());
        }
        String actual = HexFormat.of().formatHex(md5.digest());
        String expected = descriptor.getProperty("md5");
        if (!actual.equalsIgnoreCase(expected == null ? "" : expected.trim())) {
            return "md5 " + actual + ", descriptor says " + expected;
        }
        return null;
    }
}
