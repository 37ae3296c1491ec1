package com.bralatix.sdk;

import com.bralatix.sdk.props.GetProperty;

import java.io.File;
import java.util.Map;

/**
 * A named set of properties, read from a file.
 */
public abstract class Configuration implements GetProperty
{
    public abstract String getName();

    /**
     * The file the properties were read from.
     */
    public abstract File getPath();

    /**
     * The settings of the template that this configuration fills in; empty when it has none.
     */
    public abstract Map<String, String> getTemplateSettings();

    @Override
    public String toString()
    {
        return getName();
    }
}
