/*
 * Filters SDK entry-event listeners per user. A user passes only if their own security manager
 * grants read access to the entry in PERMISSION moderation mode. A skipped user is logged to the
 * event debug channel.
 */
package core.traction.sdk.event;

import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.util.log.Debug;

import core.traction.journal.atom.User_;
import core.traction.sdk.security.PermissionsTestModerationMode;

final class EntryPermissionsCheck
    implements NotifyConfirmationCheck
{
    private final String event;
    private final TractionId id;

    EntryPermissionsCheck(String event, TractionId id)
    {
        this.event = event;
        this.id = id;
    }

    @Override
    public final boolean shouldFireForUser(User_ user)
    {
        if (!user.createSecurityManager().checkReadQ(id, PermissionsTestModerationMode.PERMISSION)) {
            // The enabled test avoids building the varargs message and boxing the id when event
            // debugging is off.
            if (Debug.event.enabled()) {
                Debug.event.println("Not firing listener for ", event,
                                    " as user ", user.getName(), " (", Integer.valueOf(user.getId()),
                                    "): not allowed to read ", id);
            }
            return false;
        }
        return true;
    }
}
