package com.bralatix.sdk.edit;

/**
 * A {@link NewMultiReclassify} operation that adds a label.
 * 
 */
public interface MultiReclassifyAddLabel extends MultiReclassifyOperation {
}
