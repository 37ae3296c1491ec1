/*
 * A single shared journal manager for when there is no journal; it reports that no journal is
 * writable.
 */
package tsi.admin;

import core.traction.journal.admin.JournalManager;

public final class NoJournalManager implements JournalManager<NoDbManager, NoJournalInfo> {

    /**
     * Created once when the class loads, and the private constructor means getInstance always
     * hands out this same object.
     */
    private static final NoJournalManager instance = new NoJournalManager();

    public static final NoJournalManager getInstance() {
        return instance;
    }

    private NoJournalManager() {
        // singleton
    }

    /**
     * There is no journal to write to.
     */
    @Override
    public final boolean currentJournalIsWritable() {
        return false;
    }
}
