/*
 * Registers one shared notifier per entry event name and fans each entry event out to two
 * audiences. The static registry is filled by the constants below while the class initializes, and
 * getInstance then looks names up in it. Each notify call dispatches first to the core in-process
 * entry listeners and then to SDK listeners, and it gives the SDK path a read-permission check for
 * the entry. notifyInternal and onBeforeEntryErased are convenience entry points. Each one derives
 * the date or URL the call needs from a context, then calls the same notify.
 */
package core.traction.sdk.event;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.event.EntryNotifier;

import core.traction.Engine;
import core.traction.journal.EntryInfo;
import core.traction.journal.atom.User_;
import core.traction.journal.event.EntryEventManager;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tsi.sdk.Context_;
import tsi.view.URLgen;
import tsi.view.URLspec;

public final class EntryNotifier_ extends EntryNotifier
{
    /**
     * Maps each event name to its notifier. It must stay declared above the constants: static
     * initializers run in textual order, and the map has to be non-null before getOrCreateInstance
     * is first called.
     */
    private static final Map<String, EntryNotifier_> eventName2notifier = new ConcurrentHashMap<String, EntryNotifier_>();

    /**
     * This is a check-then-put and is not atomic. It is only called from the static field
     * initializers, which run once under class initialization, so each name gets exactly one
     * instance.
     */
    private static final EntryNotifier_ getOrCreateInstance(String eventName)
    {
        EntryNotifier_ instance = eventName2notifier.get(eventName);
        if (instance != null) return instance;
        instance = new EntryNotifier_(eventName);
        eventName2notifier.put(eventName, instance);
        return instance;
    }

    /**
     * Looks a name up without creating it, so only the twelve names registered below resolve. Any
     * other name, for example "archive", throws instead of returning null.
     */
    public static final EntryNotifier_ getInstance(String eventName)
    {
        EntryNotifier_ instance = eventName2notifier.get(eventName);
        if (instance != null) return instance;

        throw new IllegalArgumentException("No such entry event type as " + eventName + ".");
    }

    public final static EntryNotifier_ post    = getOrCreateInstance("post");
    public final static EntryNotifier_ edit    = getOrCreateInstance("edit");
    public final static EntryNotifier_ reclassify = getOrCreateInstance("reclassify");
    public final static EntryNotifier_ erase   = getOrCreateInstance("erase");
    public final static EntryNotifier_ email   = getOrCreateInstance("email");
    public final static EntryNotifier_ lock    = getOrCreateInstance("lock");
    public final static EntryNotifier_ unlock  = getOrCreateInstance("unlock");
    public final static EntryNotifier_ publish = getOrCreateInstance("publish");
    public final static EntryNotifier_ unpublish = getOrCreateInstance("unpublish");
    public final static EntryNotifier_ hide    = getOrCreateInstance("hide");
    public final static EntryNotifier_ show    = getOrCreateInstance("show");
    /**
     * The event name uses an underscore ("before_erase"), unlike the Java field name.
     */
    public final static EntryNotifier_ beforeErase = getOrCreateInstance("before_erase");

    /**
     * Dispatches the 'before_erase' event for an entry.  The event URL carries the id of the
     * acting user and whether an exact version is being erased.
     */
    public static final void onBeforeEntryErased(Context_ ctx, TractionId id, boolean exactVersion)
    {
        if (beforeErase == null) return;
        URLspec url = new URLspec();
        url.setUserContext(ctx.getUserContext());
        // The date is null because no entry date is looked up here. The URL is the plain
        // single-entry link with the acting user's id and the flag appended. For example, a call
        // with exactVersion false ends in "&userid=<id>&exact=false".
        beforeErase.notify(ctx, ctx.user(), id, null,
                           url.getUrlgen().singleEntryPlain(id) +
                           "&userid=" + ctx.getUser().getId() +
                           "&exact=" + exactVersion);
    }

    private EntryNotifier_(String event)
    {
        super(event);
    }

    /**
     * Resolves the plain single-entry URL for the id through the given generator, then behaves
     * like the String overload.
     */
    public final void notify(Context context, User_ authorUser, TractionId id, Date entryDate, URLgen urlgen)
    {
        notify(context, authorUser, id, entryDate, urlgen.singleEntryPlain(id));
    }

    /**
     * Core listeners are called before SDK listeners. The SDK call carries an
     * EntryPermissionsCheck, which is consulted per user through shouldFireForUser.
     */
    public final void notify(Context context, User_ authorUser, TractionId id, Date entryDate,
                             String baseUrl)
    {
        // Notify the core in-process event listeners
        EntryEventManager.dispatchEntryEvent(this.event, id, authorUser, entryDate);

        // Notify the SDK event listeners
        Notifier_.notifyOfEntryEvent(context, authorUser, this.event, id, baseUrl,
                                new EntryPermissionsCheck(this.event, id),
                                entryDate);
    }

    /**
     * Uses the context's current user as the author and reads the entry date from the journal
     * metadata.
     */
    final void notifyInternal(Context_ ctx, TractionId id, String baseUrl)
    {
        EntryInfo<?, ?, ?, ?, ?, ?, ?> entryInfo;
        try {
            entryInfo = Engine.meta.getEntryInfo(id.getFqid(), false);
        }
        catch (Exception e) {
            // Any lookup failure, checked or not, is rethrown unchecked with the original as its
            // cause. In that case no listener of either kind is notified.
            throw new IllegalArgumentException("Failed to look find entry " + id +
                                               " in order to generate SDK events.", e);
        }
        notify(ctx, ctx.user(), id, entryInfo.getDate(), baseUrl);
    }
}
