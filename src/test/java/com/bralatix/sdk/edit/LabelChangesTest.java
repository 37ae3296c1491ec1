/*
 * Tests label changes on a journal that TestJournal opens in a temporary folder and closes after
 * each test. One test checks that the change leaving label 11 in place of label 10 is allowed for
 * user 1 but not for user 2, and that creating a reclassification on an entry fetched as user 2
 * throws. The other submits that change on entry 1, then checks the resulting labels, the event
 * that was fired, and that a second submit is refused.
 */
package com.bralatix.sdk.edit;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.Entry;
import com.bralatix.sdk.LabelName;
import com.bralatix.sdk.MessageException;
import com.bralatix.sdk.TractionId;

import core.traction.journal.atom.TractionId_;
import core.traction.journal.event.EntryEventManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.atom.TsiDbAtomFactory;
import tsi.sdk.Context_;
import tsi.sdk.Journal_;
import tsi.sdk.TestJournal;

class LabelChangesTest {

    @AfterEach
    void close() throws Exception {
        TestJournal.close();
    }

    @Test
    void labelChangesAllowedByReclassifyRights(@TempDir File dir) throws Exception {
        TsiDbAtomFactory atoms = TestJournal.open(dir).getAtoms();
        LabelName todo = atoms.getLabelName(10), urgent = atoms.getLabelName(11), done = atoms.getLabelName(12);
        AllowedLabelChanges change = AllowedLabelChanges.getInstance(Set.of(urgent), Set.of(todo));
        Context_ ann = TestJournal.as(1), bob = TestJournal.as(2);
        assertTrue(change.checkAllowedQ(ann));
        change.checkAllowedX(ann);
        assertFalse(change.checkAllowedQ(bob));
        assertThrows(AuthenticationException.class, () -> change.checkAllowedX(bob));
        // A change that removes label 12 is refused for user 1 even though the change above is
        // allowed; a null first set is accepted.
        assertFalse(AllowedLabelChanges.getInstance(null, Set.of(done)).checkAllowedQ(ann));

        // Entry 4 is fetched through user 2's journal request, and createReclassification on it
        // throws AuthenticationException.
        Entry bobs = bob.getJournal().getEntry(TractionId_.parse("4"), bob.getDefaultJournalRequest());
        assertThrows(AuthenticationException.class, () -> change.createReclassification(bobs));
    }

    @Test
    void reclassificationSubmitted(@TempDir File dir) throws Exception {
        Journal_ journal = TestJournal.open(dir);
        Context_ ann = TestJournal.as(1);
        List<String> events = new ArrayList<String>();
        EntryEventManager.addListener((event, id, author, date) -> events.add(event + " " + id + " " + author));
        TractionId first = TractionId_.parse("1");
        Entry entry = journal.getEntry(first, ann.getDefaultJournalRequest());
        LabelName todo = journal.getAtoms().getLabelName(10), urgent = journal.getAtoms().getLabelName(11);

        NewSingleReclassify recat = AllowedLabelChanges.getInstance(Set.of(urgent), Set.of(todo)).createReclassification(entry);
        assertTrue(recat.hasChangesToPerform());
        // Submitting returns the id of the entry's new version, here 1.3.
        assertEquals("1.3", recat.submit().toString());
        assertArrayEquals(new LabelName[] {urgent}, journal.getEntry(first, ann.createCleanJournalRequest()).getLabels());
        // The listener receives exactly one reclassify event, which names the new version and its
        // author.
        assertEquals(List.of("reclassify 1.3 ann"), events);
        assertThrows(AlreadySubmittedException.class, recat::submit);

        // IMPOSSIBLE and AMBIGUOUS refuse with MessageException instead of producing a change.
        assertThrows(MessageException.class, () -> LabelChanges.IMPOSSIBLE.createReclassification(entry));
        assertThrows(MessageException.class, () -> LabelChanges.AMBIGUOUS.apply(entry.createNewSingleReclassify()));
    }
}
