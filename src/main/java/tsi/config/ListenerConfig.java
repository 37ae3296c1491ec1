package tsi.config;

import com.bralatix.sdk.event.NotifyUsers;

import java.util.Set;

/**
 * A configured event listener: its name, the events it listens to and who it notifies.
 */
public final class ListenerConfig {

    private final String name;
    private final Set<String> events;
    private final NotifyUsers notifyUsers;

    public ListenerConfig(final String name, final Set<String> events, final NotifyUsers notifyUsers) {
        this.name = name;
        this.events = events;
        this.notifyUsers = notifyUsers;
    }

    public final String getName() { return name; }

    public final Set<String> getEvents() { return events; }

    public final NotifyUsers getNotifyUsers() { return notifyUsers; }
}
