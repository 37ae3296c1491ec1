package com.bralatix.sdk.iter;

import com.bralatix.sdk.Reference;

import java.util.Iterator;

/**
 * Iterates over references; {@link #nextReference()} gives null once exhausted.
 */
public interface ReferenceIterator extends Iterator<Reference> {

	public Reference nextReference();

	/**
	 * A new iterator over the same references, from the beginning.
	 */
	public ReferenceIterator copy();

	/**
	 * Starts the iteration over from the beginning.
	 */
	public void reset();

}
