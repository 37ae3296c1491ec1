package core.traction.journal.atom.data;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The settings of the server properties file.
 */
public final class ServerData {

    private final Properties properties = new Properties();

    /**
     * Loads the file. A file that does not exist holds no settings.
     */
    public ServerData(File file) throws IOException {
        if (file.isFile()) {
            try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                properties.load(r);
            }
        }
    }

    final Properties getProperties() {
        return properties;
    }
}
