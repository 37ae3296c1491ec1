package com.bralatix.sdk.props;

/**
 * A source of named string properties.
 */
public interface GetProperty
{
    /**
     * @param name Property name; null names the store's own value.
     * @return the value of the property, or null if it is not set
     */
    String getProperty(String name);

    /**
     * @return the properties set in this store itself, without inherited
     *         ones; by default the store itself
     */
    default GetProperty getLocals()
    {
        return this;
    }
}
