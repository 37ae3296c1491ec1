package com.bralatix.sdk.edit;

/**
 * A {@link NewStatusChange new status change} for hiding entries.
 * 
 */
public interface NewHide extends NewStatusChange {
}
