package tsi.config;

import java.io.File;

/**
 * Where the server finds its system files.
 */
public interface BootstrapConfiguration_ {

    /**
     * @return the file at a path relative to the server home
     */
    public File getMappedSystemFile(String path);
}
