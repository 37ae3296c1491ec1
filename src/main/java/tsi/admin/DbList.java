package tsi.admin;

import core.traction.journal.admin.JournalInfo;
import core.traction.journal.atom.data.ServerData;
import core.traction.journal.atom.data.ServerDataInterpreter;

/**
 * The journals of the server: the current one, if the server data names one.
 */
public final class DbList {

    private final String currentLocation;

    private DbList(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public static DbList getInstance(ServerData data) {
        return new DbList(ServerDataInterpreter.getInstance(data).getCurrentJournalLocation());
    }

    public boolean hasCurrent() {
        return currentLocation != null;
    }

    /**
     * @return the current journal, null if there is none.
     */
    public JournalInfo<?> getCurrent() {
        if (!hasCurrent()) {
            return null;
        }
        throw new UnsupportedOperationException("issue 5");
    }
}
