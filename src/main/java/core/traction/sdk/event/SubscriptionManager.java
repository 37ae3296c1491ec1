package core.traction.sdk.event;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.util.log.Debug;
import com.google.common.collect.ImmutableMap;

import core.traction.journal.admin.RebuildIndicesException;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tsi.tsiDb;

/**
 * Keeps the subscriptions of users to entries: journal records of type subscription, naming the
 * user and the first version of the entry (or a project).
 */
final class SubscriptionManager
{
    static final String TYPE = "subscription";

    private SubscriptionManager()
    {
    }

    /**
     * Subscribes every user mentioned in the entry to it.
     */
    static void updateForMentions(Context context, TractionId id)
    {
        try {
            String entry = String.valueOf(tsiDb.Meta.getJournalEntry(id.getFqid()).original);
            Set<String> subscribed = new HashSet<String>();
            for (Map<String, String> r : tsiDb.Meta.getRecords(TYPE)) {
                if (entry.equals(r.get("entry"))) {
                    subscribed.add(r.get("user"));
                }
            }
            for (int user : tsiDb.Meta.getMentions(id.getFqid())) {
                if (subscribed.add(String.valueOf(user))) {
                    tsiDb.append(ImmutableMap.of("type", TYPE, "user", String.valueOf(user), "entry", entry));
                }
            }
        }
        catch (IOException | RebuildIndicesException e) {
            Debug.logError(e, "Failed to subscribe the users mentioned in " + id);
        }
    }
}
