package tsi.admin;

import core.traction.Engine;
import core.traction.journal.atom.data.ServerData;
import core.traction.journal.atom.data.ServerDataInterpreter;

import tsi.sdk.Journal_;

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
     * @return the current journal, in its location relative to the server home, null if there is
     *         none.
     */
    public Journal_ getCurrent() {
        if (!hasCurrent()) {
            return null;
        }
        return new Journal_(Engine.config.getMappedSystemFile(currentLocation));
    }
}
