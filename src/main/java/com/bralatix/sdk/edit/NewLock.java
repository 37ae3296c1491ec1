package com.bralatix.sdk.edit;

/**
 * A {@link NewStatusChange new status change} for locking entries.
 */
public interface NewLock extends NewStatusChange {
}
