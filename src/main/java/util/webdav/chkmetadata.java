package util.webdav;

import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.view.TractionView;

import core.traction.Engine;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import tsi.admin.ServerAdmin;

/**
 * Checks the WebDAV repository of a journal, its <code>slide/</code> folder: each descriptor in
 * <code>metadata/</code> against its file at the same path in <code>content/</code>, which must
 * be there with the descriptor's length. Writes one line a problem, then a summary.
 */
public class chkmetadata implements SlideRepositoryChecker {

    private final File slide;
    private final PrintWriter out;

    chkmetadata(File slide, PrintWriter out) {
        this.slide = slide;
        this.out = out;
    }

    /**
     * The check of the current journal, for a view. Only a server administrator may run it.
     */
    public static chkmetadata forView(TractionView.ViewContext context) throws AuthenticationException {
        return forView(context, chkmetadata::new);
    }

    /**
     * The check that make creates for the <code>slide/</code> folder of the current journal,
     * writing to the response, if the user of the context is a server administrator.
     */
    static <T extends chkmetadata> T forView(TractionView.ViewContext context, BiFunction<File, PrintWriter, T> make)
            throws AuthenticationException {
        if (!ServerAdmin.conditions.isServerAdministrator(context.user())) {
            throw new AuthenticationException("Only a server administrator may check the repository.");
        }
        try {
            return make.apply(new File(Engine.journal.getLocation(), "slide"), context.getResponse().getWriter());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Turns a file path into a <code>/</code>-separated path.
     */
    public static String makePathPortable(String path) {
        return path.replace(File.separatorChar, '/');
    }

    @Override
    public final void run() throws IOException {
        Path metadata = slide.toPath().resolve("metadata");
        Path content = slide.toPath().resolve("content");
        List<Path> descriptors = List.of();
        if (Files.isDirectory(metadata)) {
            try (Stream<Path> s = Files.walk(metadata)) {
                descriptors = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
        }
        int problems = 0;
        for (Path d : descriptors) {
            Path relative = metadata.relativize(d);
            Properties descriptor = new Properties();
            try (Reader r = Files.newBufferedReader(d, StandardCharsets.UTF_8)) {
                descriptor.load(r);
            }
            String problem = check(descriptor, content.resolve(relative));
            if (problem != null) {
                out.println(makePathPortable(relative.toString()) + ": " + problem);
                problems++;
            }
        }
        out.println("Checked " + descriptors.size() + " files: " + problems + " problems.");
        out.flush();
    }

    /**
     * @return the problem of one file, null if it has none.
     */
    String check(Properties descriptor, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            return "missing";
        }
        String length = String.valueOf(Files.size(file));
        String expected = descriptor.getProperty("length");
        if (!length.equals(expected == null ? null : expected.trim())) {
            return "length " + length + ", descriptor says " + expected;
        }
        return null;
    }
}
