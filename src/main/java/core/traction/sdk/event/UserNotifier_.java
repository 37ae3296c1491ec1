/*
 * Holds one notifier per user event name, created by the static constants during class
 * initialization, and sends user events to SDK listeners. Each notification is stamped with the
 * current time and carries the target user's URL. It is called through notifyInternal, with the
 * context's current user as the author.
 */
package core.traction.sdk.event;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.User;
import com.bralatix.sdk.event.UserNotifier;

import core.traction.journal.atom.User_;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import tsi.sdk.Context_;

public final class UserNotifier_ extends UserNotifier
{
    /**
     * Written only while the static constants initialize. getInstance afterwards only reads from
     * it.
     */
    private static final Map<String, UserNotifier_> eventName2notifier = new HashMap<String, UserNotifier_>();

    private static final UserNotifier_ getOrCreateInstance(String eventName)
    {
        UserNotifier_ instance = eventName2notifier.get(eventName);
        if (instance != null) return instance;
        instance = new UserNotifier_(eventName);
        eventName2notifier.put(eventName, instance);
        return instance;
    }

    /**
     * Only the four user event names registered below resolve. An unknown name, for example
     * "user_delete", throws.
     */
    public static final UserNotifier_ getInstance(String eventName)
    {
        UserNotifier_ instance = eventName2notifier.get(eventName);
        if (instance != null) return instance;

        throw new IllegalArgumentException("No such user event type as " + eventName + ".");
    }

    public final static UserNotifier_ createUser_      = getOrCreateInstance("user_create");
    public final static UserNotifier_ editUserSettings_ = getOrCreateInstance("user_edit_settings");
    public final static UserNotifier_ editUserName_    = getOrCreateInstance("user_edit_name");
    public final static UserNotifier_ toggleUserActive_ = getOrCreateInstance("user_toggle_active");

    private UserNotifier_(String event)
    {
        super(event);
    }

    /**
     * Passes null where the project and entry notifiers pass a permission check object. The date
     * is the time of the call.
     */
    private final void notify(Context context, User_ authorUser, User target) {
        Notifier_.notifyOfUserEvent(context,
                                    authorUser,
                                    this.event,
                                    target,
                                    EventListenerUtil.getUrlForUser(context, target),
                                    null,
                                    new Date());

    }

    /**
     * Uses the context's current user as the author, so the user who acts and the target user can
     * differ.
     */
    final void notifyInternal(Context_ ctx, User target) 
    {
        notify(ctx, ctx.user(), target);
    }
}
