package com.bralatix.sdk.iter;

/**
 * Base class of the {@link ReferenceIterator} implementations.
 */
public abstract class AbstractReferenceIterator implements ReferenceIterator {
}
