package tsi;

import core.traction.Engine;
import core.traction.journal.admin.RebuildIndicesException;

import java.io.IOException;

import tsi.admin.ServerAdmin;
import tsi.sdk.Context_;
import tsi.sdk.JournalRequest_;

/**
 * <p>
 * A background task that brings a part of the TSI<i>db</i> journal up to date.
 * </p>
 */
public abstract class AbstractRebuildTask implements Runnable {

    public abstract String getId();

    protected abstract void runRebuild(JournalRequest_ jreq) throws IOException, RebuildIndicesException;

    /**
     * @return whether the task is done after one successful run
     */
    protected boolean runOnce() {
        return true;
    }

    /**
     * Gets a journal request of the super user and calls {@link #runRebuild(JournalRequest_)} with
     * it; a failure is recorded with {@link ServerAdmin#cannotInitialize}, asking for a rebuild
     * when the indices could not be brought up to date.
     */
    @Override
    public void run() {
        try {
            runRebuild((JournalRequest_) Context_.forUser(Engine.atoms.getSuperUser()).getDefaultJournalRequest());
        }
        catch (IOException | RebuildIndicesException e) {
            ServerAdmin.cannotInitialize(getId() + ": " + e, e instanceof RebuildIndicesException);
        }
    }
}
