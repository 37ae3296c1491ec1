package tsi.config;

import java.io.File;

/**
 * A {@link BootstrapConfiguration_} that forwards every call to {@link #delegate()}.
 */
public abstract class ForwardingBootstrapConfiguration implements BootstrapConfiguration_ {

    protected abstract BootstrapConfiguration_ delegate();

    @Override
    public File getMappedSystemFile(final String path) { return delegate().getMappedSystemFile(path); }
}
