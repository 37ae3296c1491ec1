package com.bralatix.sdk;

/**
 * A request made to the journal on behalf of a {@link Context}.
 */
public interface CJournalRequest {
	public Context getContext();
}
