package com.bralatix.sdk.props;

/**
 * A {@link GetProperty} whose properties can be changed.
 */
public interface GetPutProperty extends GetProperty
{
    /**
     * @param name Property name
     * @param value New value; null removes the property.
     */
    void setProperty(String name, String value);

    /**
     * @param name Property name
     */
    void removeProperty(String name);
}
