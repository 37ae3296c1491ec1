/*
 * Wraps one indexed journal_entry version for the SDK, together with the request it was read
 * under. Mentions and labels are looked up in tsiDb.Meta by this version's fqid. The edit history
 * is looked up by the first version's fqid. Ids become atoms through the shared factory. A
 * reclassify reads the entry and request back from the package-private fields.
 */
package tsi.sdk;

import com.bralatix.sdk.CJournalRequest;
import com.bralatix.sdk.Entry;
import com.bralatix.sdk.LabelName;
import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.edit.NewSingleReclassify;

import core.traction.journal.atom.TractionId_;

import java.util.Arrays;
import java.util.stream.Collectors;

import tsi.atom.TsiDbAtomFactory;
import tsi.journal_entry;
import tsi.tsiDb;

/**
 * One indexed version of an entry, read for a journal request.
 */
final class Entry_ implements Entry {

    private final TsiDbAtomFactory atoms;
    final journal_entry entry;
    final CJournalRequest jreq;

    Entry_(TsiDbAtomFactory atoms, journal_entry entry, CJournalRequest jreq) {
        this.atoms = atoms;
        this.entry = entry;
        this.jreq = jreq;
    }

    /**
     * The id pairs the first version's fqid (original) with this version's fqid.
     */
    TractionId_ getId() {
        return new TractionId_(entry.original, entry.fqid);
    }

    @Override
    public UserSet getMentionedUsers() {
        // The returned set is lazy: the lookup runs again each time its method is invoked, so it
        // reflects the index at that moment.
        return () -> Arrays.stream(TsiDbAtomFactory.read(() -> tsiDb.Meta.getMentions(entry.fqid)))
            .mapToObj(atoms::getUser).collect(Collectors.toSet());
    }

    @Override
    public TractionId[] getEditHistory() {
        // Lists every version sharing this entry's original, in the order Meta returns them.
        return TsiDbAtomFactory.read(() -> tsiDb.Meta.getVersions(entry.original)).stream()
            .map(e -> new TractionId_(e.original, e.fqid)).toArray(TractionId[]::new);
    }

    @Override
    public boolean wasErased() {
        return (entry.flags & journal_entry.ERASED) != 0;
    }

    @Override
    public LabelName[] getLabels() {
        return Arrays.stream(TsiDbAtomFactory.read(() -> tsiDb.Meta.getLabels(entry.fqid)))
            .mapToObj(atoms::getLabelName).toArray(LabelName[]::new);
    }

    @Override
    public NewSingleReclassify createNewSingleReclassify() {
        return new NewSingleReclassify_(this);
    }
}
