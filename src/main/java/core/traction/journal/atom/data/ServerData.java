package core.traction.journal.atom.data;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The settings of the server properties file.
 */
public final class ServerData {

    private final File file;
    private final Properties properties = new Properties();

    /**
     * Loads the file. A file that does not exist holds no settings.
     */
    public ServerData(File file) throws IOException {
        this.file = file;
        if (file.isFile()) {
            try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                properties.load(r);
            }
        }
    }

    public File getFile() {
        return file;
    }

    final Properties getProperties() {
        return properties;
    }

    /**
     * Writes settings to the file, then holds them.
     */
    final synchronized void store(Properties settings) throws IOException {
        try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            settings.store(w, null);
        }
        properties.clear();
        properties.putAll(settings);
    }
}
