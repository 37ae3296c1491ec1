/*
 * Admin factory for running without a journal database, exposed as one eagerly created instance.
 * User and journal management go to their own singletons, and the server manager is a single
 * instance owned by this factory. Project, label, profile picture, ACL and id collection managers
 * are not available and throw UnsupportedOperationException. The cache hooks do nothing.
 */
package tsi.admin;

import core.traction.journal.admin.AdminFactory;
import core.traction.journal.admin.IdCollectionManager;
import core.traction.journal.admin.JournalManager;
import core.traction.journal.admin.LabelManager;
import core.traction.journal.admin.ProfilePictureManager;
import core.traction.journal.admin.ProjectManager;
import core.traction.journal.admin.UserManager;
import core.traction.journal.admin.acl.AclManager;

import tsi.atom.TsiDbLabelName;
import tsi.atom.TsiDbProject;
import tsi.atom.TsiDbUser;

public final class NoJournalAdminFactory implements AdminFactory<NoDbManager,
	TsiDbUser, TsiDbProject, TsiDbLabelName, NoJournalInfo> {

    private static final NoJournalAdminFactory instance = new NoJournalAdminFactory();

    public static final NoJournalAdminFactory getInstance() {
        return instance;
    }

    /**
     * Created once with the singleton, so every getServerManager call returns the same object.
     */
    private final TsiDbServerManager serverManagerInstance = new TsiDbServerManager();

    private NoJournalAdminFactory() {
        // singleton
    }

    @Override
    public final UserManager<NoDbManager, TsiDbUser> getUserManager() {
        return NoJournalUserManager.getInstance();
    }

    @Override
    public final ProjectManager<NoDbManager, TsiDbProject> getProjectManager() {
	// Callers get an exception, never null, so code that reaches here must avoid this manager when
	// no journal is in use.
	throw new UnsupportedOperationException();
    }

    @Override
    public final LabelManager<NoDbManager, TsiDbLabelName> getLabelManager() {
	throw new UnsupportedOperationException();
    }

    @Override
    public final JournalManager<NoDbManager, NoJournalInfo> getJournalManager() {
        return NoJournalManager.getInstance();
    }

    @Override
    public final TsiDbServerManager getServerManager() {
        return serverManagerInstance;
    }

    @Override
    public final ProfilePictureManager<TsiDbUser> getProfilePictureManager() {
	throw new UnsupportedOperationException();
    }

    @Override
    public final AclManager getAclManager() {
	throw new UnsupportedOperationException();
    }

    @Override
    public final IdCollectionManager<TsiDbUser> getIdCollectionManager() {
	throw new UnsupportedOperationException();
    }

    @Override
    public final void registerDataCacheStats() {
        // Do nothing...no caches...
    }

    @Override
    public final void clearDataCaches() {
        // Do nothing...no caches...
    }
}
