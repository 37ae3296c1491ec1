package com.bralatix.sdk;

import tsi.sdk.ReferenceType_;

/**
 * A reference between entries, of a given type.
 */
public interface Reference {

	public ReferenceType_ getType();

}
