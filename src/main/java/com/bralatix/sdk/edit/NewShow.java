package com.bralatix.sdk.edit;

/**
 * A {@link NewStatusChange new status change} for showing hidden entries.
 * 
 */
public interface NewShow extends NewStatusChange {
}
