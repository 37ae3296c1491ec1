package com.bralatix.sdk.props;

import com.bralatix.sdk.admin.SettingsChangeException;

import java.io.IOException;

import tsi.sdk.admin.AdminRecord_;

/**
 * A persistent {@link GetPutProperty} whose changes are kept only once
 * committed.
 */
public interface PropStore extends GetPutProperty
{
    /**
     * Persist the changes made since the store was obtained.
     * 
     * @param record Administrative record of the change.
     * @throws IOException if the changes cannot be written
     * @throws SettingsChangeException if the changes are refused
     */
    void commitChanges(AdminRecord_ record) throws IOException, SettingsChangeException;
}
