/*
 * Supplies the engine's admin managers for one TSIdb journal. The project manager and the journal
 * manager read the journal's project records or record file each time they are asked, so they
 * reflect the journal's current state. The server manager is one object shared by every caller.
 * Each of the other managers is a new, stateless object on each call, and the two cache hooks do
 * nothing because this journal keeps no caches.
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

import java.io.File;

import tsi.atom.TsiDbLabelName;
import tsi.atom.TsiDbProject;
import tsi.atom.TsiDbUser;
import tsi.file.FileIdCollectionManager;
import tsi.sdk.Journal_;
import tsi.tsiDb;

/**
 * The managers of a TSI<i>db</i> journal.
 */
public final class TsiDbAdminFactory implements AdminFactory<tsiDb, TsiDbUser, TsiDbProject, TsiDbLabelName, Journal_> {

    private final Journal_ journal;
    /**
     * Made once per factory, so every getServerManager call returns this same object.
     */
    private final TsiDbServerManager serverManager = new TsiDbServerManager();

    public TsiDbAdminFactory(Journal_ journal) {
        this.journal = journal;
    }

    @Override
    public UserManager<tsiDb, TsiDbUser> getUserManager() {
        return new UserManager<tsiDb, TsiDbUser>() {};
    }

    @Override
    public ProjectManager<tsiDb, TsiDbProject> getProjectManager() {
        return new ProjectManager<tsiDb, TsiDbProject>() {
            @Override
            public int getLastProjectId() {
                // Rereads the project records on each call; with no projects the stream is empty
                // and the result is -1.
                return journal.getAtoms().getProjects().stream().mapToInt(TsiDbProject::getId).max().orElse(-1);
            }

            @Override
            public ProjectCount getProjectCount() {
                // The count is taken when getProjectCount is called, so the returned object keeps
                // that number even if projects change later; for example, three projects with two
                // active give 2.
                int active = (int) journal.getAtoms().getProjects().stream().filter(TsiDbProject::isActive).count();
                return () -> active;
            }
        };
    }

    @Override
    public LabelManager<tsiDb, TsiDbLabelName> getLabelManager() {
        return new LabelManager<tsiDb, TsiDbLabelName>() {};
    }

    /**
     * The journal is writable when its record file is.
     */
    @Override
    public JournalManager<tsiDb, Journal_> getJournalManager() {
        // Checked on each call, so a change to the record file's permissions takes effect without
        // rebuilding the factory.
        return () -> new File(journal.getLocation(), tsiDb.RECORDS).canWrite();
    }

    @Override
    public TsiDbServerManager getServerManager() {
        return serverManager;
    }

    @Override
    public ProfilePictureManager<TsiDbUser> getProfilePictureManager() {
        return new ProfilePictureManager<TsiDbUser>() {};
    }

    @Override
    public AclManager getAclManager() {
        return new AclManager() {};
    }

    @Override
    public IdCollectionManager<TsiDbUser> getIdCollectionManager() {
        // A fresh manager on each call; nothing is shared between callers.
        return new FileIdCollectionManager();
    }

    @Override
    public void registerDataCacheStats() {
        // Do nothing...no caches...
    }

    @Override
    public void clearDataCaches() {
        // Do nothing...no caches...
    }
}
