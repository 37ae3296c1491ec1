package com.bralatix.sdk.edit;

/**
 * Marker for the operations of a {@link NewMultiReclassify}.
 * 
 */
public interface MultiReclassifyOperation {
}
