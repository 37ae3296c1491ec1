/*
 * Declares how id-collection records are imported and how the id collections of a user of type U
 * are looked up.
 */
package core.traction.journal.admin;

import core.traction.journal.atom.User_;
import core.traction.journal.record.IdCollectionRecord;

import tsi.file.FileIdCollectionSet;

public interface IdCollectionManager<U extends User_> {
	public void importIdCollection(IdCollectionRecord record);

	public FileIdCollectionSet getIdCollections(U user);
}
