/*
 * A single shared user manager for when there is no journal; it declares no methods of its own, so
 * it adds nothing to what UserManager supplies.
 */
package tsi.admin;

import core.traction.journal.admin.UserManager;

import tsi.atom.TsiDbUser;

public final class NoJournalUserManager implements UserManager<NoDbManager, TsiDbUser> {

    private static final NoJournalUserManager instance = new NoJournalUserManager();

    public static final NoJournalUserManager getInstance() {
        return instance;
    }

    private NoJournalUserManager() {
        // singleton
    }
}
