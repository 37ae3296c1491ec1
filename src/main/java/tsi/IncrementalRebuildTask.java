package tsi;

import core.traction.journal.JournalWriteReadyEvent;
import core.traction.journal.admin.RebuildIndicesException;

import java.io.IOException;

import tsi.admin.ServerAdmin;
import tsi.sdk.JournalRequest_;

/**
 * <p>
 * TSI<i>db</i> background indices incremental rebuild task.
 * </p>
 */
public final class IncrementalRebuildTask extends AbstractRebuildTask {

    @Override
    public final String getId() {
        return "tsidb-incremental-indices-rebuilder";
    }

    /**
     * The write-ready event must come after the incremental rebuild; moving the post earlier would
     * announce readiness before indices are rebuilt.
     */
    @Override
    protected final void runRebuild(JournalRequest_ jreq) throws IOException, RebuildIndicesException {
        tsiDb.incrementalRebuildOnStartup(jreq); // Throws RebuildIndicesException for us

        ServerAdmin.events.post(new JournalWriteReadyEvent()); // Only returns if no exception
    }
}
