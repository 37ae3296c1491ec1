/*
 * Keeps one process-wide list of entry event listeners and calls each of them, in the order they
 * were added, for every dispatched event.
 */
package core.traction.journal.event;

import com.bralatix.sdk.TractionId;

import core.traction.journal.atom.User_;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes entry events to the in-process listeners of the engine.
 */
public final class EntryEventManager
{
    /**
     * An in-process listener of entry events.
     */
    public interface EntryEventListener
    {
        void onEntryEvent(String event, TractionId id, User_ author, Date date);
    }

    /**
     * Copy-on-write, so a dispatch loops over a snapshot: a listener added during a dispatch
     * misses that event, and adding never disturbs a running loop.
     */
    private static final List<EntryEventListener> listeners = new CopyOnWriteArrayList<EntryEventListener>();

    private EntryEventManager()
    {
    }

    public static void addListener(EntryEventListener listener)
    {
        // Duplicates are kept, so a listener added twice is called twice per event.
        listeners.add(listener);
    }

    public static void dispatchEntryEvent(String event, TractionId id, User_ author, Date date)
    {
        for (EntryEventListener listener : listeners) {
            // An exception from a listener propagates and skips the listeners after it.
            listener.onEntryEvent(event, id, author, date);
        }
    }
}
