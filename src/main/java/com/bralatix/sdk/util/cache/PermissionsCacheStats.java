package com.bralatix.sdk.util.cache;

/**
 * The statistics that a permissions cache fills in.
 */
public class PermissionsCacheStats {
}
