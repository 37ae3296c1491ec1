package com.bralatix.sdk.props;

/**
 * A value made of several component properties, persisted to a property
 * store.
 */
public interface ComplexProperty
{
    /**
     * @param namespace Store to read the components from.
     * @return true if a valid value was loaded
     */
    boolean loadInstance(GetProperty namespace);

    /**
     * @param namespace Store to write the components to.
     */
    void saveInstance(GetPutProperty namespace);
}
