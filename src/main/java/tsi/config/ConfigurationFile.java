package tsi.config;

/**
 * A file of the settings folder: one configuration, in key=value lines.
 */
public final class ConfigurationFile {

    private ConfigurationFile() {}

    /**
     * The file name extensions, each for one type of configuration.
     */
    public enum Extension {
        /** An event listener, see {@link ListenerConfig}. */
        LISTENER(".listener");

        public final String suffix;

        private Extension(final String suffix) { this.suffix = suffix; }
    }
}
