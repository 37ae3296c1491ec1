package com.bralatix.sdk.edit;

import com.bralatix.sdk.ConfiguredElement;
import com.bralatix.sdk.Context;

/**
 * Allows modifying the metadata of an entry before it is saved.
 * 
 */
public abstract class EntryFilter extends ConfiguredElement
{
    /**
     * Allows modifying the metadata of an entry before it is saved.
     * 
     * @param context The calling context.
     * @param entry The entry which is going to be submitted.
     */
    public abstract void process(final Context context, final NewEntry entry)
            throws SubmitException;
}
