package core.traction.sdk.event;

import core.traction.journal.atom.User_;

/**
 * Decides, user by user, whether a listener fires.
 */
interface NotifyConfirmationCheck
{
    boolean shouldFireForUser(User_ user);
}
