package com.bralatix.sdk.edit;

/**
 * A {@link NewMultiReclassify} operation that removes a label.
 * 
 */
public interface MultiReclassifyRemoveLabel extends MultiReclassifyOperation {
}
