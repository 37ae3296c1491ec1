package tsi.admin;

import com.bralatix.sdk.Journal;

import core.traction.journal.admin.JournalInfo;

/**
 * Stands for the missing journal. There is no journal to locate or read.
 */
public final class NoJournalInfo implements JournalInfo<NoDbManager> {

    @Override
    public final String getLocation() {
	throw new UnsupportedOperationException();
    }

    @Override
    public final Journal getSdkJournal() {
	throw new UnsupportedOperationException();
    }
}
