/*
 * Borrows the recipient list of another, named event listener. The listener's name is read from
 * this listener's configuration, and that listener's NotifyUsers is looked up in the event
 * listener factory each time it is needed. No reference is cached, so configuration changes take
 * effect on the next call.
 */
package core.traction.sdk.event;

import com.bralatix.sdk.Configuration;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.User;
import com.bralatix.sdk.event.EventContext;
import com.bralatix.sdk.event.NotifyUsers;
import com.bralatix.sdk.i18n;
import com.bralatix.sdk.props.SimpleProperties;
import com.bralatix.sdk.util.log.Debug;

import java.io.PrintWriter;
import java.util.Set;

import tsi.config.ConfigurationManager;
import tsi.config.ListenerConfig;

public class OtherListenerNotifyUsers
    extends NotifyUsers
{
    /**
     * Configuration key whose value names the listener to borrow from. Validation requires it to
     * be non-empty.
     */
    public static final String PROP_OTHER_LISTENER = "notifyusers_other_listener";

    @Override
    public void addUsersToNotify(Context context, EventContext eventContext,
                                 Set<User> recipients)
    {
        // If the named listener does not exist, a warning is logged and no recipients are added.
        ListenerConfig listener = getOtherListener();
        if (listener != null) {
            listener.getNotifyUsers().addUsersToNotify(context, eventContext, recipients);
        }
    }

    private final ListenerConfig getOtherListener()
    {
        String listenerName = SimpleProperties.loadString(getConfiguration(), PROP_OTHER_LISTENER);
        // The lookup returns null for an unknown name, and getOtherListener passes that null on to
        // its callers.
        ListenerConfig listener = ConfigurationManager.getEventListenerFactory().getListenerConfig(listenerName);
        if (listener == null) {
            Debug.logWarning("OtherListenerNotifyUsers can't find other listener " +
                             listenerName + " to find out what users to notify for listener " +
                             getConfiguration());
        }
        return listener;
    }

    @Override
    public boolean validateConfiguration(Configuration config, PrintWriter errorStream)
    {
        // Validity depends only on the property being present and non-empty. Whether a listener by
        // that name exists is not checked here.
        if (requireNonEmptyProperty(PROP_OTHER_LISTENER, config, errorStream)) {
            return true;
        }

        return false;
    }

    @Override
    public final String getUsersDisplay()
    {
        // Falls back to the localized "Unknown" label when the named listener cannot be found.
        ListenerConfig listener = getOtherListener();
        if (listener == null) {
            return i18n.core("Unknown");
        }
        return listener.getNotifyUsers().getUsersDisplay();
    }
}
