package com.bralatix.sdk.edit;

/**
 * A {@link NewStatusChange new status change} for publishing entries.
 */
public interface NewPublish extends NewStatusChange {
}
