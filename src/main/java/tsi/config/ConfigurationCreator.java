package tsi.config;

import com.bralatix.sdk.Configuration;

import java.io.File;
import java.util.Map;

/**
 * Creates Configuration objects from a name, properties and a path, keeping
 * callers apart from the constructors.
 */
public interface ConfigurationCreator {
    /**
     * props is typed Map<?,?>, so keys and values are not limited to String.
     */
    public Configuration createConfiguration(String root, Map<?,?> props, File path);
}
