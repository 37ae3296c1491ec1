package com.bralatix.sdk;

/**
 * The ID of one version of an entry.
 */
public interface TractionId {
	public long getFqid();

	/**
	 * @return the ID of the first version of the entry
	 */
	public TractionId getOriginal();
}
