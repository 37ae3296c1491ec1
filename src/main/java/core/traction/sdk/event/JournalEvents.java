package core.traction.sdk.event;

import com.bralatix.sdk.TractionId;

import tsi.sdk.Context_;
import tsi.view.URLgen;

/**
 * Fires the SDK events of changes that the journal makes.
 */
public final class JournalEvents
{
    private JournalEvents()
    {
    }

    /**
     * Fires the notifier's event for entry id, changed by the user of ctx.
     */
    public static void fireEntryEvent(EntryNotifier_ notifier, Context_ ctx, TractionId id)
    {
        notifier.notifyInternal(ctx, id, new URLgen().singleEntryPlain(id));
    }
}
