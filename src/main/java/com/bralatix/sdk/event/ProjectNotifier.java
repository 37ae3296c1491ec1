package com.bralatix.sdk.event;

/**
 * Fires one project event to its listeners.
 */
public abstract class ProjectNotifier
{
    /** The name of the event. */
    protected final String event;

    protected ProjectNotifier(String event)
    {
        this.event = event;
    }
}
