/*
 * Checks reading entries through the journal of TestJournal as user ann. Asking for an entry id
 * gives its current version and full edit history, while an exact id gives that version. The test
 * also covers erased versions, the last entry date and resolving a relationship target. The second
 * test shows an entry in an unreadable project being refused and an unknown id failing.
 */
package tsi.sdk;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.CJournalRequest;
import com.bralatix.sdk.Entry;
import com.bralatix.sdk.Journal;
import com.bralatix.sdk.JournalException;
import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.edit.NewRelationship;

import core.traction.Engine;
import core.traction.journal.atom.TractionId_;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JournalTest {

    @AfterEach
    void close() throws Exception {
        TestJournal.close();
    }

    @Test
    void entriesReadThroughTheJournal(@TempDir File dir) throws Exception {
        Journal journal = TestJournal.open(dir);
        Context_ ann = TestJournal.as(1);
        CJournalRequest jreq = ann.getDefaultJournalRequest();

        Entry current = journal.getEntry(TractionId_.parse("1"), jreq);
        // Entry 1 was edited into fqid 2 and 3, shown as "1.2" and "1.3": the original id, a dot,
        // then the version's fqid.
        assertEquals("[1, 1.2, 1.3]", Arrays.toString(current.getEditHistory()));
        // getEntry returns the latest version, fqid 3, whose mentions are users 1 and 2. The exact
        // version 1 below mentions only user 1.
        assertEquals(Set.of(Engine.atoms.getUser(1), Engine.atoms.getUser(2)), current.getMentionedUsers().getAll());
        assertFalse(current.wasErased());
        assertTrue(journal.getExactEntry(TractionId_.parse("1.2"), jreq).wasErased());
        assertEquals(Set.of(Engine.atoms.getUser(1)), journal.getExactEntry(TractionId_.parse("1"), jreq).getMentionedUsers().getAll());
        // 4000 is the date of entry 4, the latest in the journal.
        assertEquals(new Date(4000), journal.getLastEntryDate());

        NewRelationship rel = new NewRelationship() {
            public String getVerb() {
                return "cites";
            }

            public String getTarget() {
                return " 1.3 ";
            }
        };
        // The target " 1.3 " has surrounding spaces and still resolves to fqid 3, whose original
        // is entry 1.
        TractionId target = rel.getTargetId(ann);
        assertEquals(3, target.getFqid());
        assertEquals("1", target.getOriginal().toString());
    }

    @Test
    void entriesRefused(@TempDir File dir) throws Exception {
        Journal journal = TestJournal.open(dir);
        CJournalRequest ann = TestJournal.as(1).getDefaultJournalRequest();
        // ann reads only projects 0 and 2, and entry 4 is in project 1. Entry 9 does not exist at
        // all and fails with JournalException.
        assertThrows(AuthenticationException.class, () -> journal.getEntry(TractionId_.parse("4"), ann));
        assertThrows(JournalException.class, () -> journal.getExactEntry(TractionId_.parse("9"), ann));
    }
}
