package com.bralatix.sdk.config;

/**
 * The groups of caches that can be cleared one by one.
 */
public enum CacheType
{
    /** The configurations read from the settings folder. */
    CONFIGURATION,
    /** The cached principals and their authentication. */
    PRINCIPALS,
    /** Not a cache: forces a garbage collection. */
    GC;
}
