package com.bralatix.sdk.event;

/**
 * Fires one entry event to its listeners.
 */
public abstract class EntryNotifier
{
    /** The name of the event. */
    protected final String event;

    protected EntryNotifier(String event)
    {
        this.event = event;
    }
}
