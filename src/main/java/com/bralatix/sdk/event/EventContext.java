package com.bralatix.sdk.event;

import com.bralatix.sdk.TractionId;

/**
 * What an event is about: its name and its source.
 */
public final class EventContext
{
    /**
     * The kind of thing an event happened to.
     */
    public enum SourceType
    {
        Entry,
        Project,
        User;
    }

    private final String event;
    private final SourceType sourceType;
    private final TractionId source;

    public EventContext(String event, SourceType sourceType, TractionId source)
    {
        this.event = event;
        this.sourceType = sourceType;
        this.source = source;
    }

    public String getEvent()
    {
        return event;
    }

    public SourceType getSourceType()
    {
        return sourceType;
    }

    /**
     * The id of the entry that the event happened to; null for other sources.
     */
    public TractionId getSource()
    {
        return source;
    }
}
