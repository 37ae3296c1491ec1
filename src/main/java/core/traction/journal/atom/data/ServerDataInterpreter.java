package core.traction.journal.atom.data;

import com.bralatix.sdk.admin.SettingsChangeException;
import com.bralatix.sdk.config.CacheType;
import com.bralatix.sdk.props.GetProperty;
import com.bralatix.sdk.props.NativeTypeConversion;
import com.bralatix.sdk.props.PropStore;
import com.bralatix.sdk.props.SimpleProperties;
import com.google.common.collect.ImmutableMap;
import com.tractionsoftware.commons.util.ObjectsUtil;

import core.traction.sdk.UserContext;

import java.io.IOException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Properties;

import tsi.admin.ServerAdmin;
import tsi.sdk.admin.AdminRecord_;

/**
 * Reads the settings of a {@link ServerData}, with a default for each one that the file leaves out.
 */
public final class ServerDataInterpreter {

    /**
     * What to do when memory use reaches the cleanup threshold.
     */
    public static enum MemoryCleanupAction {
        NONE, CLEAR_CACHES, GC;

        /**
         * @return true if something was done.
         */
        public boolean run() {
            switch (this) {
                case CLEAR_CACHES:
                    ServerAdmin.clearAllCaches();
                    return true;
                case GC:
                    ServerAdmin.clearCaches(EnumSet.of(CacheType.GC), false);
                    return true;
                default:
                    return false;
            }
        }
    }

    private static final ImmutableMap<String, String> DEFAULTS = ImmutableMap.<String, String>builder()
        .put("disable_webdav", "false")
        .put("rebuild", "false")
        .put("allow_visitor_login", "true")
        .put("assume_internet_connection", "true")
        .put("memory_cleanup_threshold", "90")
        .put("memory_cleanup_action", "none")
        .put("smtp_host", "localhost")
        .put("smtp_port", "25")
        .build();

    private final ServerData data;
    private final HashMap<String, String> values = new HashMap<String, String>(DEFAULTS);

    private ServerDataInterpreter(ServerData data) {
        this.data = data;
        for (String name : data.getProperties().stringPropertyNames()) {
            values.put(name, data.getProperties().getProperty(name).trim());
        }
    }

    public static ServerDataInterpreter getInstance(ServerData data) {
        return new ServerDataInterpreter(data);
    }

    public GetProperty getPropertiesWithDefaults() {
        return SimpleProperties.asGetProperty(values);
    }

    public boolean getAllowVisitorLogin() {
        return Boolean.parseBoolean(values.get("allow_visitor_login"));
    }

    public boolean canAssumeInternetConnection() {
        return Boolean.parseBoolean(values.get("assume_internet_connection"));
    }

    /**
     * @return the location of the current journal, null if none is set.
     */
    public String getCurrentJournalLocation() {
        String location = values.get("current_journal");
        return location == null || location.isEmpty() ? null : location;
    }

    /**
     * @return the percentage of the maximum memory at which memory is cleaned up.
     */
    public int getMemoryCleanupThreshold() {
        return NativeTypeConversion.stringToInt(values.get("memory_cleanup_threshold"),
            Integer.parseInt(DEFAULTS.get("memory_cleanup_threshold")));
    }

    /**
     * @return the host of the SMTP server that notification mail is sent through.
     */
    public String getSmtpHost() {
        return values.get("smtp_host");
    }

    public int getSmtpPort() {
        return Integer.parseInt(values.get("smtp_port"));
    }

    public MemoryCleanupAction getMemoryCleanupAction() {
        return ObjectsUtil.enumFromString(MemoryCleanupAction.class, values.get("memory_cleanup_action"),
            MemoryCleanupAction.NONE);
    }

    /**
     * A store of these settings that writes the properties file back on commit. Only a server
     * administrator may have one.
     */
    public PropStore getPropStoreForReadWrite(UserContext adminUserContext) throws SettingsChangeException {
        if (!ServerAdmin.conditions.isServerAdministrator(adminUserContext.user())) {
            throw new SettingsChangeException("Only a server administrator may change the server settings.");
        }
        Properties changed = (Properties) data.getProperties().clone();
        return new PropStore() {
            @Override
            public String getProperty(String name) {
                return changed.getProperty(name);
            }

            @Override
            public void setProperty(String name, String value) {
                if (value == null) {
                    changed.remove(name);
                } else {
                    changed.setProperty(name, value);
                }
            }

            @Override
            public void removeProperty(String name) {
                changed.remove(name);
            }

            @Override
            public void commitChanges(AdminRecord_ record) throws IOException {
                data.store(changed);
            }
        };
    }
}
