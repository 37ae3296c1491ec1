/*
 * Serves the SDK journal over the open tsiDb index of one directory. install publishes this
 * journal, the meta index and the atom and admin factories into the Engine's static fields.
 * getEntry and getExactEntry find a version by fqid, check the context's read permission and wrap
 * the version in Entry_. Project listings and the last entry date are computed again on each call.
 */
package tsi.sdk;

import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.CJournalRequest;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.Entry;
import com.bralatix.sdk.Journal;
import com.bralatix.sdk.JournalException;
import com.bralatix.sdk.ProjectSet;
import com.bralatix.sdk.TractionId;

import core.traction.Engine;
import core.traction.journal.admin.JournalInfo;
import core.traction.journal.atom.StaticForwardingAtomFactory;
import core.traction.journal.atom.TractionId_;
import core.traction.sdk.security.PermissionsTestModerationMode;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.OptionalLong;

import tsi.admin.TsiDbAdminFactory;
import tsi.atom.TsiDbAtomFactory;
import tsi.atom.TsiDbUser;
import tsi.journal_entry;
import tsi.tsiDb;

/**
 * The TSI<i>db</i> journal kept in a directory, read through {@link tsiDb} once it is open there.
 */
public final class Journal_ implements Journal, JournalInfo<tsiDb> {

    private final File dir;
    /**
     * Built from the same directory. It is shared with every Entry_ this journal returns, and
     * Engine.atoms forwards to it after install.
     */
    private final TsiDbAtomFactory atoms;

    public Journal_(File dir) {
        this.dir = dir;
        this.atoms = new TsiDbAtomFactory(dir);
    }

    /**
     * Makes this journal, open in {@link tsiDb}, the current one of the {@link Engine}.
     */
    public void install() {
        // tsiDb must already be open. The current Meta reference is copied, so reopening tsiDb
        // later leaves Engine.meta on the old instance until install runs again.
        Engine.meta = tsiDb.Meta;
        Engine.journal = this;
        Engine.atoms = new StaticForwardingAtomFactory<>(atoms) {};
        Engine.admin = new TsiDbAdminFactory(this);
    }

    public TsiDbAtomFactory getAtoms() {
        return atoms;
    }

    @Override
    public String getLocation() {
        return dir.getPath();
    }

    @Override
    public Journal getSdkJournal() {
        return this;
    }

    @Override
    public ProjectSet getProjects(Context context) {
        // The cast requires the context's user to be a TsiDbUser.
        return new ProjectSet_(atoms.getProjects(), (TsiDbUser) context.getUser());
    }

    @Override
    public Entry getEntry(TractionId id, CJournalRequest jreq) throws AuthenticationException {
        // Resolves the id of any version to its first version through original, then returns the
        // last element of Meta's version list as the latest.
        List<journal_entry> versions = TsiDbAtomFactory.read(() -> tsiDb.Meta.getVersions(find(id).original));
        return entry(versions.get(versions.size() - 1), jreq);
    }

    @Override
    public Entry getExactEntry(TractionId id, CJournalRequest jreq) throws AuthenticationException {
        // Returns exactly the version the id names, even when later versions exist.
        return entry(find(id), jreq);
    }

    private static journal_entry find(TractionId id) {
        // An unknown fqid becomes a JournalException. It passes through getEntry and getExactEntry
        // unchecked, since neither find nor they declare it.
        journal_entry e = TsiDbAtomFactory.read(() -> tsiDb.Meta.getJournalEntry(id.getFqid()));
        if (e == null) {
            throw new JournalException("There is no entry " + id);
        }
        return e;
    }

    private Entry entry(journal_entry e, CJournalRequest jreq) throws AuthenticationException {
        Context context = jreq.getContext();
        TractionId id = new TractionId_(e.original, e.fqid);
        // The check uses the request's context, so the same id may be readable for one user and
        // refused for another; a refusal throws rather than returning null.
        if (!context.getSecurityManager().checkReadQ(id, PermissionsTestModerationMode.PERMISSION)) {
            throw new AuthenticationException(context.getUser().getName() + " may not read " + id);
        }
        // The Entry_ keeps jreq, so a later reclassify checks rights against the same context.
        return new Entry_(atoms, e, jreq);
    }

    /**
     * @return the date of the latest entry version, null if there is none
     */
    @Override
    public Date getLastEntryDate() {
        // Scans all versions on each call for the largest date; the dates are milliseconds, as
        // Date expects.
        OptionalLong last = TsiDbAtomFactory.read(() -> tsiDb.Meta.getJournalEntries()).stream().mapToLong(e -> e.date).max();
        return last.isPresent() ? new Date(last.getAsLong()) : null;
    }
}
