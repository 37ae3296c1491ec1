package tsi.config;

import java.io.File;

/**
 * The base parameters for searching for configurations.
 */
public interface ConfigurationSearchParameters {

    /**
     * @return the directory to start a search from
     */
    public File getDirectory();

    /**
     * @return the extension that maps to the type of configuration being searched for
     */
    public ConfigurationFile.Extension getExtension();

    /**
     * @return the base {@link ConfigurationSearchScope} of the search
     */
    public ConfigurationSearchScope getBaseScope();

}
