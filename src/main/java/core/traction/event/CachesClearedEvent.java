package core.traction.event;

import com.bralatix.sdk.config.CacheType;
import com.google.common.collect.ImmutableSet;

/**
 * Posted on the server event bus after caches were cleared.
 */
public final class CachesClearedEvent {

    private final ImmutableSet<CacheType> cacheTypes;

    public CachesClearedEvent(ImmutableSet<CacheType> cacheTypes) {
        this.cacheTypes = cacheTypes;
    }

    /**
     * @return the types of the caches that were cleared.
     */
    public ImmutableSet<CacheType> getCacheTypes() {
        return cacheTypes;
    }
}
