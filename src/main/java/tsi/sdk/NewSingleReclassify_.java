/*
 * Collects label additions and removals for one entry version, each keyed by an index, and submits
 * them together as one reclassify record. add and remove check the reclassify right first, then
 * move the label from one side to the other, so the same index-label pair is never pending in
 * both. submit appends the record through tsiDb and sets the date only after the append succeeds.
 * It then fires the reclassify event; date doubles as the submitted flag.
 */
package tsi.sdk;

import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.LabelName;
import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.edit.AlreadySubmittedException;
import com.bralatix.sdk.edit.NewSingleReclassify;
import com.bralatix.sdk.edit.SubmitException;
import com.bralatix.sdk.live.Operation;
import com.bralatix.sdk.live.Target;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.SetMultimap;

import core.traction.journal.admin.RebuildIndicesException;
import core.traction.sdk.event.EntryNotifier_;
import core.traction.sdk.event.JournalEvents;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import tsi.atom.TsiDbLabelName;
import tsi.tsiDb;

/**
 * The label changes of one entry version, submitted as a reclassify record. Each change is
 * checked against the reclassify rights of the request's user; a later change of a label at the
 * same index undoes an earlier one.
 */
final class NewSingleReclassify_ implements NewSingleReclassify {

    private final Entry_ entry;
    /**
     * LinkedHashMultimap keeps insertion order and drops duplicate index-label pairs, so adding a
     * label twice at one index records it once.
     */
    private final SetMultimap<Integer, LabelName> added = LinkedHashMultimap.create();
    private final SetMultimap<Integer, LabelName> removed = LinkedHashMultimap.create();
    /**
     * Stays null until an append succeeds, then is both the submitted flag and the record date.
     */
    private Date date;

    NewSingleReclassify_(Entry_ entry) {
        this.entry = entry;
    }

    @Override
    public TractionId getEntryId() {
        return entry.getId();
    }

    @Override
    public void add(int index, LabelName label) throws AuthenticationException {
        // The check runs before either map changes, so a denied label leaves both untouched.
        entry.jreq.getContext().getSecurityManager().checkReclassifyX(label);
        // Example: remove(1, L) followed by add(1, L) leaves L only in added at index 1. A removal
        // at another index stays.
        removed.remove(index, label);
        added.put(index, label);
    }

    @Override
    public void remove(int index, LabelName label) throws AuthenticationException {
        entry.jreq.getContext().getSecurityManager().checkReclassifyX(label);
        added.remove(index, label);
        removed.put(index, label);
    }

    @Override
    public void removeAll(LabelName label) throws AuthenticationException {
        // Records the removal once, at index 0, then drops the label from every index of added.
        // Example: add(2, L) followed by removeAll(L) leaves added empty and removed holding (0,
        // L).
        remove(0, label);
        added.values().removeIf(label::equals);
    }

    @Override
    public LabelName[] getAddedLabels(int index) {
        // Returns a new array; changing it does not change the pending set.
        return added.get(index).toArray(new LabelName[0]);
    }

    @Override
    public LabelName[] getRemovedLabels(int index) {
        return removed.get(index).toArray(new LabelName[0]);
    }

    @Override
    public boolean hasChangesToPerform() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    /**
     * Appends the change to the journal, which updates the entry's labels in the index, then fires
     * the reclassify event.
     */
    @Override
    public TractionId submit() throws SubmitException {
        // A second submit fails even if the first had nothing to change. A failed append leaves
        // date null, so submit can be tried again.
        if (date != null) {
            throw new AlreadySubmittedException();
        }
        // The cast requires the context to be a Context_, whose user() supplies the author id.
        Context_ context = (Context_) entry.jreq.getContext();
        Date now = new Date();
        try {
            // Labels from all indexes are flattened into one comma-separated list per side, and
            // the index is not written. Example: added {0:[L7], 2:[L9]} gives add=7,9.
            tsiDb.append(Map.of("type", "reclassify", "fqid", String.valueOf(entry.entry.fqid), "add", ids(added),
                "remove", ids(removed), "date", String.valueOf(now.getTime()), "author", String.valueOf(context.user().getId())));
        } catch (IOException | RebuildIndicesException e) {
            throw new SubmitException(e);
        }
        // Set only after the append, so no event fires for a record that was not written.
        date = now;
        // If firing the event throws, date is already set and the change counts as submitted.
        JournalEvents.fireEntryEvent(EntryNotifier_.reclassify, context, getEntryId());
        return getEntryId();
    }

    private static String ids(SetMultimap<Integer, LabelName> labels) {
        // Requires each label to be a TsiDbLabelName; an empty multimap gives an empty string.
        return labels.values().stream().map(l -> String.valueOf(((TsiDbLabelName) l).getId())).collect(Collectors.joining(","));
    }

    /**
     * @return the ID of the entry, null until submitted
     */
    @Override
    public TractionId getNewRecordId() {
        return date == null ? null : getEntryId();
    }

    @Override
    public Date getNewRecordDate() {
        return date;
    }

    @Override
    public Target getActivityTarget() {
        return Target.ENTRY;
    }

    @Override
    public Operation getActivityOperation() {
        return Operation.RECLASSIFY;
    }
}
