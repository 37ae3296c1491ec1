package tsi.cache;

import core.traction.journal.admin.event.ProjectEventManager;
import core.traction.journal.atom.Project_;

import java.util.UUID;

public interface ProjectCache<D, P extends Project_> {

    /**
     * The same project can be looked up by numeric id, by name or by UUID.
     */
    public P getProject(final int pid);
    public P getProject(final String name);
    public P getProject(final UUID ruuid);

    /** Hook up to a {@link ProjectEventManager} for cache updates on project events. */
    public void registerAdminEventListeners(final ProjectEventManager<D,P> pm);

    /**
     * Expire a single project from the cache.
     */
    public void expireProject(final P proj);

    /**
     * Clear out the state from all the projects.
     */
    public void reset();

}
