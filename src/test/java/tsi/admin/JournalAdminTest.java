package tsi.admin;

import static org.junit.jupiter.api.Assertions.*;

import core.traction.Engine;
import core.traction.journal.admin.ProjectManager;
import core.traction.journal.atom.data.ServerData;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.atom.TsiDbAtomFactory;
import tsi.file.FileIdCollectionManager;
import tsi.sdk.TestJournal;

class JournalAdminTest {

    @AfterEach
    void close() throws Exception {
        TestJournal.close();
    }

    @Test
    void journalManagers(@TempDir File dir) throws Exception {
        TsiDbAtomFactory atoms = TestJournal.open(dir).getAtoms();
        ProjectManager<?, ?> projects = Engine.admin.getProjectManager();
        assertEquals(2, projects.getLastProjectId());
        assertEquals(2, projects.getProjectCount().getActive());
        assertTrue(Engine.admin.getJournalManager().currentJournalIsWritable());
        assertEquals("Alpha", ServerAdmin.getDefaultProject(TestJournal.as(1)).getName());
        assertEquals("Beta", ServerAdmin.getDefaultProject(TestJournal.as(2)).getName());
        assertNull(ServerAdmin.getDefaultProject(TestJournal.as(Engine.atoms.getVisitorUser())));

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
        assertFalse(admin.getServerManager().canWriteServerProperties());
        props.createNewFile();
        assertTrue(admin.getServerManager().canWriteServerProperties());
        assertThrows(UnsupportedOperationException.class, admin::getProjectManager);
        assertThrows(UnsupportedOperationException.class, admin::getLabelManager);
        assertThrows(UnsupportedOperationException.class, admin::getProfilePictureManager);
        assertThrows(UnsupportedOperationException.class, admin::getAclManager);
        assertThrows(UnsupportedOperationException.class, admin::getIdCollectionManager);
    }
}
