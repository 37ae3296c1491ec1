package com.bralatix.sdk.edit;

/**
 * A {@link NewMultiReclassify} operation that changes a label.
 * 
 */
public interface MultiReclassifyChangeLabel extends MultiReclassifyOperation {
}
