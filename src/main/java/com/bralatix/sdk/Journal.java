package com.bralatix.sdk;

import java.util.Date;

public interface Journal {
	public ProjectSet getProjects(Context context);

	/**
	 * @return the current version of the entry
	 */
	public Entry getEntry(TractionId id, CJournalRequest jreq)
			throws AuthenticationException, DraftNotVisibleException, JournalException;

	/**
	 * @return exactly the version named by the ID
	 */
	public Entry getExactEntry(TractionId id, CJournalRequest jreq)
			throws AuthenticationException, DraftNotVisibleException, JournalException;

	public Date getLastEntryDate();
}
