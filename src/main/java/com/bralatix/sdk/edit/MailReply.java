package com.bralatix.sdk.edit;

import com.bralatix.sdk.TractionId;

/**
 * A {@link NewMailEntry} sent as a reply to one or more entries.
 * 
 */
public interface MailReply extends NewMailEntry {
	/**
	 * Determine which entries this reply targets.
	 * 
	 * @return the IDs of the targeted entries
	 */
	public TractionId[] getTargets();

}
