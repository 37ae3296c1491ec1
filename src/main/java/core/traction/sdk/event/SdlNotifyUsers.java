/*
 * Finds the recipients of an entry event by scanning every subscription record. It adds the user
 * of each record that names either the entry's first version or the entry's project.
 */
package core.traction.sdk.event;

import com.bralatix.sdk.Configuration;
import com.bralatix.sdk.ConfiguredElement;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.User;
import com.bralatix.sdk.event.EventContext;
import com.bralatix.sdk.util.log.Debug;

import core.traction.Engine;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Set;

import tsi.journal_entry;
import tsi.tsiDb;

/**
 * Recipients are the users subscribed to the entry or to its project.
 */
final class SdlNotifyUsers
    extends ConfiguredElement
{
    void addUsersToNotify(Context context, EventContext eventContext, Set<User> recipients)
    {
        TractionId id = eventContext.getSource();
        // Project and user events carry no source id, so they get no recipients here.
        if (id == null) {
            return;
        }
        try {
            journal_entry entry = tsiDb.Meta.getJournalEntry(id.getFqid());
            for (Map<String, String> r : tsiDb.Meta.getRecords(SubscriptionManager.TYPE)) {
                // Records hold text, so the ids are compared as strings. Matching on the original
                // means a subscription also covers later versions of the entry.
                if (String.valueOf(entry.original).equals(r.get("entry")) ||
                    String.valueOf(entry.project).equals(r.get("project"))) {
                    // The user field must parse as an int. A record without one throws
                    // NumberFormatException, which is not caught here.
                    recipients.add(Engine.atoms.getUser(Integer.parseInt(r.get("user"))));
                }
            }
        }
        catch (IOException e) {
            // Only read failures are caught. Users added before the failure stay in the recipient
            // set.
            Debug.logError(e, "Failed to read the subscriptions to " + id);
        }
    }

    /**
     * Reads no property, so refuses no configuration.
     */
    @Override
    public boolean validateConfiguration(Configuration config, PrintWriter err)
    {
        return false;
    }
}
