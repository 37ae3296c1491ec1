package core.traction.journal.admin;

import com.bralatix.sdk.Journal;

/**
 * One journal of the server. D marks the kind of journal.
 */
public interface JournalInfo<D> {
	public String getLocation();

	public Journal getSdkJournal();
}
