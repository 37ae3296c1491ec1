/*
 * Filters SDK project-event listeners per user. A user passes only if their security manager
 * grants access to the target project. A user who is refused is logged to the event debug channel
 * when that channel is enabled.
 */
package core.traction.sdk.event;

import com.bralatix.sdk.Project;
import com.bralatix.sdk.util.log.Debug;

import core.traction.journal.atom.User_;

final class ProjectPermissionsCheck 
    implements NotifyConfirmationCheck
{
    private final String event;
    private final Project target;

    ProjectPermissionsCheck(String event, Project target) 
    {
        this.event = event;
        this.target = target;
    }

    @Override
    public final boolean shouldFireForUser(User_ user)
    {
        // Uses an access check on the project itself, rather than the entry read check used for
        // entry events.
        if (!user.createSecurityManager().checkAccessQ(target)) {
            if (Debug.event.enabled()) {
                Debug.event.println("Not firing listener for ", event,
                                    " as user ", user.getName(), " (", Integer.valueOf(user.getId()),
                                    "): not allowed to access ", target);
            }
            return false;
        }
        return true;
    }
}
