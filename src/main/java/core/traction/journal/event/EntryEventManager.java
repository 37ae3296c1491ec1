package core.traction.journal.event;

import com.bralatix.sdk.TractionId;

import core.traction.journal.atom.User_;

import java.util.Date;

/**
 * Passes entry events to the in-process listeners of the engine.
 */
public final class EntryEventManager
{
    private EntryEventManager()
    {
    }

    public static void dispatchEntryEvent(String event, TractionId id, User_ author, Date date)
    {
        throw new UnsupportedOperationException("issue 6");
    }
}
