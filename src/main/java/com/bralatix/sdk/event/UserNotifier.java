package com.bralatix.sdk.event;

/**
 * Fires one user event to its listeners.
 */
public abstract class UserNotifier
{
    /** The name of the event. */
    protected final String event;

    protected UserNotifier(String event)
    {
        this.event = event;
    }
}
