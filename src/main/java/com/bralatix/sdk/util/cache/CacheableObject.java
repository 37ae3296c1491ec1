package com.bralatix.sdk.util.cache;

/**
 * An object that a cache may hold, knowing roughly how much memory it takes.
 */
public interface CacheableObject {
    /** @return the estimated size of this object in bytes */
    long bytesize();
}
