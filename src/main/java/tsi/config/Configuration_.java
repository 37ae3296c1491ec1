/*
 * Wraps a configuration's name, path and string properties. The constructor fills the map once,
 * getProperty reads it directly, and getTemplateSettings filters it by the template prefix.
 */
package tsi.config;

import com.bralatix.sdk.Configuration;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A {@link Configuration} holding a copy of its properties as strings.
 */
public final class Configuration_ extends Configuration {

    private final String name;
    /**
     * Entries keep the order in which the given map was iterated, so template settings come out in
     * that same order.
     */
    private final Map<String,String> props = new LinkedHashMap<String,String>();
    private final File path;

    /**
     * Properties with a null value are left out.
     */
    public Configuration_(final String name, final Map<?,?> props, final File path) {
        this.name = name;
        this.path = path;
        for (final Map.Entry<?,?> e : props.entrySet()) {
            if (e.getValue() != null) {
                // Keys pass through String.valueOf, so a null key is stored as "null". If two
                // source keys have the same string form, the later one replaces the earlier value.
                this.props.put(String.valueOf(e.getKey()), e.getValue().toString());
            }
        }
    }

    @Override
    public final String getName() { return name; }

    @Override
    public final File getPath() { return path; }

    @Override
    public final String getProperty(final String key) { return props.get(key); }

    /**
     * The properties named {@code template.KEY}, each under its KEY.
     */
    @Override
    public final Map<String,String> getTemplateSettings() {
        final String prefix = SpecialConfigurationProperty.TEMPLATE.key;
        final Map<String,String> settings = new LinkedHashMap<String,String>();
        for (final Map.Entry<String,String> e : props.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                // The prefix is cut off the key, so a property "template.color=red" is returned as
                // "color" mapped to "red".
                settings.put(e.getKey().substring(prefix.length()), e.getValue());
            }
        }
        return settings;
    }
}
