/*
 * Checks the admin managers in two modes. With the test journal open, the project manager and
 * journal manager answer from its records, and each user's default project is looked up. The file
 * id manager refuses the visitor user. With no journal, the no-journal factory gives fixed
 * answers, and whether server properties are writable depends on the properties file existing.
 * Project management is unsupported in that mode.
 */
package tsi.admin;

import static org.junit.jupiter.api.Assertions.*;

import core.traction.Engine;
import core.traction.journal.admin.ProjectManager;
import core.traction.journal.atom.data.ServerData;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.atom.TsiDbAtomFactory;
import tsi.file.FileIdCollectionManager;
import tsi.sdk.TestJournal;
import tsi.tsiDb;

class JournalAdminTest {

    @AfterEach
    void close() throws Exception {
        // TestJournal.close also puts Engine.admin back to the no-journal factory, so the second
        // test does not depend on test order.
        TestJournal.close();
    }

    @Test
    void journalManagers(@TempDir File dir) throws Exception {
        TsiDbAtomFactory atoms = TestJournal.open(dir).getAtoms();
        ProjectManager<?, ?> projects = Engine.admin.getProjectManager();
        // The test journal has projects 0, 1 and 2, and Gamma (2) is inactive, so the last id is 2
        // while only Alpha and Beta count as active.
        assertEquals(2, projects.getLastProjectId());
        assertEquals(2, projects.getProjectCount().getActive());
        assertTrue(Engine.admin.getJournalManager().currentJournalIsWritable());
        // ann reads projects 0 and 2 and gets Alpha. bob reads only project 1 and gets Beta.
        assertEquals("Alpha", ServerAdmin.getDefaultProject(TestJournal.as(1)).getName());
        assertEquals("Beta", ServerAdmin.getDefaultProject(TestJournal.as(2)).getName());
        // Adds user 3, whose only readable project is 2, the inactive Gamma. No default project is
        // found for that user.
        tsiDb.append(Map.of("type", "user", "id", "3", "read", "2"));
        assertNull(ServerAdmin.getDefaultProject(TestJournal.as(3)));

        FileIdCollectionManager ids = new FileIdCollectionManager();
        assertNotNull(ids.getIdCollections(atoms.getUser(1)));
        assertThrows(IllegalArgumentException.class, () -> ids.getIdCollections(atoms.getVisitorUser()));
    }

    @Test
    void noJournalManagers(@TempDir File dir) throws Exception {
        NoJournalAdminFactory admin = NoJournalAdminFactory.getInstance();
        assertSame(NoJournalUserManager.getInstance(), admin.getUserManager());
        assertFalse(admin.getJournalManager().currentJournalIsWritable());
        File props = new File(dir, "Traction.properties");
        ServerAdmin.setServerData(new ServerData(props));
        // The properties file does not exist yet. Creating it on the next line flips the answer to
        // true.
        assertFalse(admin.getServerManager().canWriteServerProperties());
        props.createNewFile();
        assertTrue(admin.getServerManager().canWriteServerProperties());
        assertThrows(UnsupportedOperationException.class, admin::getProjectManager);
    }
}
