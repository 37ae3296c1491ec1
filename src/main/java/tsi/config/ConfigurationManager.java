package tsi.config;

import com.bralatix.sdk.Configuration;
import com.bralatix.sdk.config.CacheType;
import com.bralatix.sdk.event.NotifyUsers;
import com.bralatix.sdk.util.log.Debug;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableSet;

import core.traction.Engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import tsi.admin.ServerAdmin;

/**
 * Holds the configurations of the settings folder, read when first asked for.
 */
public final class ConfigurationManager {

    /** The events a listener listens to, separated by commas. */
    private static final String PROP_EVENTS = "events";
    /** The class of the {@link NotifyUsers} of a listener. */
    private static final String PROP_NOTIFY_USERS = "notifyusers";

    /**
     * The event listeners, by name.
     */
    public static final class EventListenerFactory {
        private final Map<String,ListenerConfig> listeners = new HashMap<String,ListenerConfig>();

        /**
         * @return the listener of that name, or null
         */
        public ListenerConfig getListenerConfig(final String name) { return listeners.get(name); }

        public Collection<ListenerConfig> getListenerConfigs() { return listeners.values(); }
    }

    private static EventListenerFactory eventListenerFactory;

    private ConfigurationManager() {}

    public static synchronized EventListenerFactory getEventListenerFactory() {
        if (eventListenerFactory == null) {
            eventListenerFactory = loadEventListeners(Engine.config.getMappedSystemFile(ServerAdmin.CUSTOM_SETTINGS_DIRECTORY_NAME));
        }
        return eventListenerFactory;
    }

    /**
     * Drops the configurations, so they are read again, if cacheTypes holds
     * {@link CacheType#CONFIGURATION}.
     */
    public static synchronized void resetFactories(final Set<CacheType> cacheTypes) {
        if (cacheTypes.contains(CacheType.CONFIGURATION)) {
            eventListenerFactory = null;
        }
    }

    /**
     * Reads each listener file of dir. A file that cannot be read or whose configuration is
     * refused is logged and left out.
     */
    private static EventListenerFactory loadEventListeners(final File dir) {
        final EventListenerFactory factory = new EventListenerFactory();
        final String suffix = ConfigurationFile.Extension.LISTENER.suffix;
        final File[] files = dir.listFiles();
        for (final File file : files == null ? new File[0] : files) {
            final String fileName = file.getName();
            if (!fileName.endsWith(suffix)) {
                continue;
            }
            final String name = fileName.substring(0, fileName.length() - suffix.length());
            try {
                final Properties props = new Properties();
                try (InputStream in = new FileInputStream(file)) {
                    props.load(in);
                }
                final Configuration config = new Configuration_(name, props, file);
                final NotifyUsers notifyUsers = Class.forName(props.getProperty(PROP_NOTIFY_USERS))
                    .asSubclass(NotifyUsers.class).getDeclaredConstructor().newInstance();
                final StringWriter err = new StringWriter();
                if (notifyUsers.validateConfiguration(config, new PrintWriter(err, true))) {
                    Debug.logWarning("Listener " + name + " refused: " + err);
                    continue;
                }
                notifyUsers.setConfiguration(config);
                factory.listeners.put(name, new ListenerConfig(name,
                    ImmutableSet.copyOf(Splitter.on(',').trimResults().omitEmptyStrings()
                                        .split(props.getProperty(PROP_EVENTS, ""))),
                    notifyUsers));
            }
            catch (Exception e) {
                Debug.logError(e, "Cannot read listener " + file);
            }
        }
        return factory;
    }
}
