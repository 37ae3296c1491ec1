package com.bralatix.sdk.event;

import com.bralatix.sdk.ConfiguredElement;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.User;

import java.util.Set;

/**
 * Chooses the users that a listener notifies of an event.
 */
public abstract class NotifyUsers
    extends ConfiguredElement
{
    /**
     * Adds to recipients the users to notify of the event.
     */
    public abstract void addUsersToNotify(Context context, EventContext eventContext,
                                          Set<User> recipients);

    /**
     * Describes the users notified, for display.
     */
    public abstract String getUsersDisplay();
}
