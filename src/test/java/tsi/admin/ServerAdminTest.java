/*
 * Checks what ServerAdmin reports for different server settings of a test home, without a license.
 * First comes a home with no current journal, then the same home rebooted with a journal. The
 * settings for WebDAV, memory cleanup and rebuild-on-startup are tested next, including the
 * rebuild flag being written and consumed by the next boot. Last is a journal path the boot cannot
 * open. Each test ends by closing tsiDb.
 */
package tsi.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralatix.sdk.LicenseException;
import com.bralatix.sdk.admin.SettingsChangeException;

import core.traction.Engine;
import core.traction.sdk.OtherUserContext;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.http.BootListener;
import tsi.http.TestHome;
import tsi.tsiDb;

class ServerAdminTest {

    @AfterEach
    void close() throws Exception {
        tsiDb.close();
    }

    @Test
    void withoutALicenceNoVisitorsNorProjectsAreAllowed(@TempDir File home) throws Exception {
        // No current_journal setting is given, so the boot leaves the engine on the no-journal
        // admin factory.
        TestHome.boot(home);
        assertSame(NoJournalAdminFactory.getInstance(), Engine.admin);
        assertTrue(ServerAdmin.redirectToLicenseSetup() && ServerAdmin.isReadOnlyJournal() && ServerAdmin.getDisableWebDAV());
        assertFalse(ServerAdmin.redirectToJournalSetup());

        // Rebooting the same home replaces the server properties with these two settings, because
        // TestHome.write rewrites the whole file.
        TestHome.boot(home, "current_journal=journal", "allow_visitor_login=true");
        assertFalse(ServerAdmin.redirectToLicenseSetup() || ServerAdmin.redirectToJournalSetup());
        // allow_visitor_login is true, yet visitors stay refused without a license: the query
        // returns false and the checking variant throws LicenseException.
        assertFalse(ServerAdmin.getAllowVisitorLogin(null));
        assertFalse(ServerAdmin.checkAllowVisitorQ());
        assertThrows(LicenseException.class, ServerAdmin::checkAllowVisitorX);
        assertFalse(ServerAdmin.licenseAllowsMoreActiveProjects());
        assertFalse(ServerAdmin.isReadOnlyJournal() || ServerAdmin.isReadOnlyServer() || ServerAdmin.getDisableWebDAV());
        assertFalse(ServerAdmin.doMemoryCleanupIfNecessary());
    }

    @Test
    void settingsAreReadAndTheRebuildIsUsedOnce(@TempDir File home) throws Exception {
        // A memory cleanup threshold of 0 makes the cleanup run on the first check, with gc as the
        // action.
        TestHome.boot(home, "current_journal=journal", "disable_webdav=true", "memory_cleanup_threshold=0",
            "memory_cleanup_action=gc");
        assertTrue(ServerAdmin.getDisableWebDAV());
        assertTrue(ServerAdmin.doMemoryCleanupIfNecessary());
        // User 2 (pat) is not a server administrator and is refused. User 1 (admin,
        // serveradmin=true) may set the flag.
        assertThrows(SettingsChangeException.class,
            () -> ServerAdmin.setRebuildOnNextStartup(true, OtherUserContext.forUser(Engine.atoms.getUser(2))));
        ServerAdmin.setRebuildOnNextStartup(true, OtherUserContext.forUser(Engine.atoms.getUser(1)));
        File props = new File(home, BootListener.SERVER_PROPERTIES);
        assertTrue(Files.readString(props.toPath()).contains("rebuild=true"));
        // The boot reads rebuild=true, performs the rebuild and writes the flag back as false, so
        // it takes effect once.
        BootListener.boot(home);
        assertTrue(Files.readString(props.toPath()).contains("rebuild=false"));
        // The TestHome journal holds two entry records, fqid 1 and 2.
        assertEquals(2, tsiDb.Meta.getJournalEntries().size());
    }

    @Test
    void aJournalThatCannotBeOpenedIsReported(@TempDir File home) throws Exception {
        // The current journal is set to a path inside the journal folder instead of the folder
        // itself, and the boot fails to open it.
        TestHome.boot(home, "current_journal=journal/records.txt");
        String reason = ServerAdmin.getFailedToInitReason();
        assertTrue(reason.contains("records.txt"), reason);
        assertTrue(ServerAdmin.getFailedToInitText().contains(reason));
        assertTrue(ServerAdmin.getFailedToInitHtml(null).contains("<i>" + reason + "</i>"));
        // A failed journal open leaves rebuild=true in the server properties for the next boot.
        assertTrue(Files.readString(new File(home, BootListener.SERVER_PROPERTIES).toPath()).contains("rebuild=true"));
    }
}
