/*
 * ID collection manager for file-based journals. Importing is always refused, and collections are
 * only built for named user accounts.
 */
package tsi.file;

import core.traction.journal.admin.IdCollectionManager;
import core.traction.journal.record.IdCollectionRecord;

import tsi.atom.TsiDbUser;

public final class FileIdCollectionManager implements IdCollectionManager<TsiDbUser> {
    @Override
    public final void importIdCollection(IdCollectionRecord record) {
        // Always throws, whatever record is passed in.
        throw new UnsupportedOperationException("Not supported for TSIDB (file-based) Traction TeamPage journals.");
    }
    
    @Override
    public final FileIdCollectionSet getIdCollections(TsiDbUser user) {
        // Any user that is not a named account gets an IllegalArgumentException rather than an
        // empty set.
        if (user.isNamedAccount()) {
            return FileIdCollectionSet.createInstance(user);
        } else {
            throw new IllegalArgumentException("User : " + user + " - ID collections are only defined for valid named user accounts.");
        }
    }
}
