package com.bralatix.sdk.edit;

/**
 * A {@link NewRecord} that changes the status of entries.
 */
public interface NewStatusChange extends NewRecord
{
}
