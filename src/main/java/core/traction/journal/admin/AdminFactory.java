/*
 * Hands out the managers of one kind of journal; D and the other type parameters keep the user,
 * project, label and journal types of each manager consistent with one another.
 */
package core.traction.journal.admin;

import core.traction.journal.admin.acl.AclManager;
import core.traction.journal.atom.LabelName_;
import core.traction.journal.atom.Project_;
import core.traction.journal.atom.User_;

import tsi.admin.TsiDbServerManager;

/**
 * The managers of one kind of journal. D marks the kind.
 */
public interface AdminFactory<D, U extends User_, P extends Project_, L extends LabelName_, J extends JournalInfo<D>> {
	public UserManager<D, U> getUserManager();

	public ProjectManager<D, P> getProjectManager();

	public LabelManager<D, L> getLabelManager();

	public JournalManager<D, J> getJournalManager();

	public TsiDbServerManager getServerManager();

	/**
	 * Profile pictures and id collections are typed by the user type U alone.
	 */
	public ProfilePictureManager<U> getProfilePictureManager();

	public AclManager getAclManager();

	public IdCollectionManager<U> getIdCollectionManager();

	public void registerDataCacheStats();

	public void clearDataCaches();
}
