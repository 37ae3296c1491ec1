package tsi.config;

/**
 * A {@link ForwardingBootstrapConfiguration} that always forwards to the given
 * configuration provided at instantiation
 * 
 */
public class StaticForwardingBootstrapConfiguration extends ForwardingBootstrapConfiguration {

    /**
     * Fixed at construction; delegate() always returns this same instance, even when it is null.
     */
    private final BootstrapConfiguration_ config;
    public StaticForwardingBootstrapConfiguration(final BootstrapConfiguration_ config) { this.config = config; }

    @Override
    protected final BootstrapConfiguration_ delegate() { return config; }
}
