package com.bralatix.sdk.props;

import java.util.Map;

/**
 * A {@link GetPutProperty} over a map, which it reads and changes directly.
 */
public final class MapPropertyStore implements GetPutProperty
{
    private final String name;
    private final Map<String, String> map;

    /**
     * @param name Name of the store, for display.
     * @param map Map holding the properties.
     */
    public MapPropertyStore(String name, Map<String, String> map)
    {
        this.name = name;
        this.map = map;
    }

    @Override
    public final String getProperty(String name)
    {
        return map.get(name);
    }

    @Override
    public final void setProperty(String name, String value)
    {
        if (value == null) {
            map.remove(name);
        }
        else {
            map.put(name, value);
        }
    }

    @Override
    public final void removeProperty(String name)
    {
        map.remove(name);
    }

    @Override
    public final String toString()
    {
        return name + map;
    }
}
