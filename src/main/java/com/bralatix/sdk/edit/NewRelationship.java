package com.bralatix.sdk.edit;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.TractionId;

/**
 * A new relationship from an entry to a target.
 */
public interface NewRelationship {
	/**
	 * @return the verb naming this relationship
	 */
	public String getVerb();

	/**
	 * @return the target of this relationship as a string
	 */
	public String getTarget();

	/**
	 * Parse the string from {@link #getTarget()} to a {@link TractionId}.
	 * 
	 * @param context
	 * @return the parsed target ID
	 */
	default TractionId getTargetId(final Context context) {
		// Parses on every call; nothing is cached, so a changed target is reflected.
		return context.getRapidSelector().parseTractionId(getTarget());
	}
}
