package com.bralatix.sdk;

import com.bralatix.sdk.props.SimpleProperties;

import java.io.PrintWriter;

/**
 * An element whose behaviour is set by a {@link Configuration}.
 */
public abstract class ConfiguredElement
{
    /** The property holding the description of a configured element. */
    public static final String PROP_DESCRIPTION = "description";

    private volatile Configuration configuration;

    public final Configuration getConfiguration()
    {
        return configuration;
    }

    public void setConfiguration(Configuration config)
    {
        this.configuration = config;
    }

    /**
     * Checks a configuration before it is set, writing each problem to err.
     *
     * @return true if the configuration is refused.
     */
    public abstract boolean validateConfiguration(Configuration config, PrintWriter err);

    /**
     * The description property of the configuration, or null.
     */
    public String getDescription()
    {
        return SimpleProperties.loadString(configuration, PROP_DESCRIPTION);
    }

    /**
     * Writes a problem to err and returns true if the property is missing or blank in config.
     */
    protected final boolean requireNonEmptyProperty(String name, Configuration config,
                                                    PrintWriter err)
    {
        String value = SimpleProperties.loadString(config, name);
        if (value == null || value.trim().isEmpty()) {
            err.println("The property " + name + " of " + config + " must not be empty.");
            return true;
        }
        return false;
    }
}
