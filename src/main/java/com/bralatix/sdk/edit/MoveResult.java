package com.bralatix.sdk.edit;

import com.bralatix.sdk.TractionId;

import java.util.Map;

/**
 * The outcome of a successfully submitted {@link Move}.
 * 
 */
public interface MoveResult {
	/**
	 * @return a map from the IDs the entries had before the move to the IDs
	 *         they have after it
	 */
	public Map<TractionId, TractionId> oldEntryId2NewEntryId();
}
