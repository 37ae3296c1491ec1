package tsi.atom;

import com.bralatix.sdk.JournalException;

import core.traction.journal.atom.AbstractAtomFactory;
import core.traction.journal.atom.PageName_;
import core.traction.journal.atom.SimpleStaticUniqueUserIdentifier;
import core.traction.journal.atom.TractionId_;
import core.traction.journal.atom.UniqueUserIdentifier;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import tsi.sdk.ReferenceType_;
import tsi.tsiDb;

/**
 * The atoms of the journal open in {@link tsiDb}, read from its project, user and label records.
 */
public final class TsiDbAtomFactory extends AbstractAtomFactory<TsiDbProject, TsiDbUser, TractionId_, TsiDbLabelName, ReferenceType_, PageName_> {

    /**
     * A read of the journal's storage.
     */
    public interface Read<T> {
        public T get() throws IOException;
    }

    /**
     * @throws JournalException if the read fails
     */
    public static <T> T read(Read<T> read) {
        try {
            return read.get();
        } catch (IOException e) {
            throw new JournalException("Cannot read the journal", e);
        }
    }

    private static final UniqueUserIdentifier VISITOR = SimpleStaticUniqueUserIdentifier.forVisitor(uuid("visitor"));
    private static final UniqueUserIdentifier SUPER = SimpleStaticUniqueUserIdentifier.forSuper(uuid("super"));

    private static UUID uuid(String role) {
        return UUID.nameUUIDFromBytes(role.getBytes(StandardCharsets.UTF_8));
    }

    private final File pictures;

    /**
     * @param dir the journal's directory
     */
    public TsiDbAtomFactory(File dir) {
        pictures = new File(dir, "pictures");
    }

    /**
     * @return the records of the type, in file order
     */
    public static List<Map<String, String>> records(String type) {
        return read(() -> tsiDb.Meta.getRecords(type));
    }

    /**
     * @return the record of the type with this id, or null if there is none
     */
    public static Map<String, String> record(String type, int id) {
        return records(type).stream().filter(r -> String.valueOf(id).equals(r.get("id"))).findFirst().orElse(null);
    }

    @Override
    public TsiDbProject getProject(int pid) {
        Map<String, String> r = record("project", pid);
        return r == null ? null : new TsiDbProject(r);
    }

    /**
     * @return every project, in record order
     */
    public List<TsiDbProject> getProjects() {
        return records("project").stream().map(TsiDbProject::new).collect(Collectors.toList());
    }

    @Override
    public TsiDbUser getUser(int uid) {
        Map<String, String> r = record("user", uid);
        return r == null ? null : new TsiDbUser(uid, r.get("name"), r, pictures);
    }

    /**
     * The visitor has the rights of the user record with its id, if there is one.
     */
    @Override
    public TsiDbUser getVisitorUser() {
        Map<String, String> r = record("user", VISITOR.getId());
        return new TsiDbUser(VISITOR.getId(), VISITOR.getName(), r == null ? Map.of() : r, pictures);
    }

    @Override
    public TsiDbUser getSuperUser() {
        return new TsiDbUser(SUPER.getId(), SUPER.getName(), null, pictures);
    }

    /**
     * @return the label, or null if there is none with this id
     */
    public TsiDbLabelName getLabelName(int id) {
        Map<String, String> r = record("label", id);
        return r == null ? null : new TsiDbLabelName(id, r.get("name"), getProject(Integer.parseInt(r.get("project"))));
    }
}
