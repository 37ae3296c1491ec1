package tsi.atom;

import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.LabelName;
import com.bralatix.sdk.Project;
import com.bralatix.sdk.TractionId;

import core.traction.journal.admin.EntityProfilePictureManager;
import core.traction.journal.atom.User_;
import core.traction.sdk.security.PermissionsTestModerationMode;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import tsi.journal_entry;
import tsi.sdk.admin.principal.Principal_;
import tsi.tsiDb;

/**
 * A user of a TSI<i>db</i> journal. Its record lists, under read, post, reclassify and admin, the
 * ids of the projects where it has that right; a user without a record (the super user) has
 * every right. Users are equal when their ids are.
 */
public final class TsiDbUser extends User_ implements Principal_ {

    private final int id;
    private final String name;
    private final Map<String, String> record;
    private final File pictures;

    TsiDbUser(int id, String name, Map<String, String> record, File pictures) {
        this.id = id;
        this.name = name;
        this.record = record;
        this.pictures = pictures;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getEmail() {
        return record == null ? null : record.get("email");
    }

    /**
     * @return whether the user has the right (read, post, reclassify or admin) in project pid
     */
    public boolean may(String right, int pid) {
        return record == null || Arrays.asList(record.getOrDefault(right, "").split(",")).contains(String.valueOf(pid));
    }

    @Override
    public Context.SecurityManager createSecurityManager() {
        return new Context.SecurityManager() {
            @Override
            public boolean checkReadQ(TractionId tid, PermissionsTestModerationMode mode) {
                journal_entry e = TsiDbAtomFactory.read(() -> tsiDb.Meta.getJournalEntry(tid.getFqid()));
                return e != null && may("read", e.project);
            }

            @Override
            public boolean checkAccessQ(Project project) {
                return may("read", project.getId());
            }

            @Override
            public boolean checkReclassifyQ(LabelName label) {
                return may("reclassify", label.getProject().getId());
            }

            @Override
            public void checkReclassifyX(LabelName label) throws AuthenticationException {
                if (!checkReclassifyQ(label)) {
                    throw new AuthenticationException(name + " may not change the label " + label.getName());
                }
            }
        };
    }

    /**
     * The pictures are the files of the user's folder in the journal's pictures folder.
     */
    @Override
    public EntityProfilePictureManager<TsiDbUser> getProfilePictureManager() {
        return new EntityProfilePictureManager<TsiDbUser>(new File(pictures, String.valueOf(id)));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TsiDbUser && ((TsiDbUser) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
