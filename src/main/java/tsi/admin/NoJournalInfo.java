package tsi.admin;

import com.bralatix.sdk.Journal;

import core.traction.journal.admin.JournalInfo;

/**
 * Stands for the missing journal. There is no journal to locate or read.
 */
public final class NoJournalInfo implements JournalInfo<NoDbManager> {

    /**
     * @return null: there is no journal
     */
    @Override
    public final String getLocation() {
	return null;
    }

    /**
     * @return null: there is no journal
     */
    @Override
    public final Journal getSdkJournal() {
	return null;
    }
}
