package tsi;

import core.traction.journal.admin.RebuildIndicesException;

import java.io.IOException;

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
     * Gets a journal request and calls {@link #runRebuild(JournalRequest_)} with it.
     */
    @Override
    public void run() {
        throw new UnsupportedOperationException("issue 3");
    }
}
