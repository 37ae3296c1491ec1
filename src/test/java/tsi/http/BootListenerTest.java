package tsi.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.traction.Engine;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.admin.NoJournalAdminFactory;
import tsi.admin.ServerAdmin;
import tsi.admin.TsiDbAdminFactory;
import tsi.tsiDb;

class BootListenerTest {

    @Test
    void bootsTheJournalOrRunsWithout(@TempDir File home) throws Exception {
        TestHome.boot(home, "current_journal=journal");
        assertFalse(ServerAdmin.getFailedToInit());
        assertTrue(Engine.admin instanceof TsiDbAdminFactory);
        assertEquals(2, Engine.meta.getJournalEntries().size());
        tsiDb.close();

        TestHome.boot(home);
        assertFalse(ServerAdmin.hasCurrentJournal());
        assertSame(NoJournalAdminFactory.getInstance(), Engine.admin);
    }
}
