package com.bralatix.sdk.util;

/**
 * Selects items by their active status.
 */
public enum ActiveStatusFilter {
}
