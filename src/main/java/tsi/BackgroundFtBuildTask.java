/*
 * Runs the background full-text build as a rebuild task: the inherited task machinery calls
 * runRebuild with a journal request, which brings full text current through tsiDb.Meta.
 */
package tsi;

import java.io.IOException;

import tsi.sdk.JournalRequest_;

/**
 * <p>
 * TSI<i>db</i> background FT build task.
 * </p>
 */
public final class BackgroundFtBuildTask extends AbstractRebuildTask {

    @Override
    public final String getId() {
        return "tsidb-background-ft-build";
    }

    @Override
    protected final void runRebuild(JournalRequest_ jreq) throws IOException {
        // Passes false as the second argument of makeFtCurrent; its IOException propagates to the
        // caller.
        tsiDb.Meta.makeFtCurrent(jreq, false);
    }

    @Override
    protected final boolean runOnce() {
        return false;
    }
}
