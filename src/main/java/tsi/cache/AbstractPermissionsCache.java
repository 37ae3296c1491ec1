/*
 * Base for a cache of users' project and server permissions. Subclasses get the journal info and
 * the permissions provider through the constructor and implement the lookups, which take a user id
 * and, for project queries, a short project id. The expire methods let callers drop cached entries
 * for one project, one user, or everything, and populateStats reports the cache's figures to a
 * stats object.
 */
package tsi.cache;

import com.bralatix.sdk.util.ActiveStatusFilter;
import com.bralatix.sdk.util.cache.PermissionsCacheStats;

import core.traction.journal.admin.JournalInfo;

/**
 * Caches the project and server permissions of the users of a journal, as computed by its
 * {@link PermissionsProvider}.
 */
public abstract class AbstractPermissionsCache {

    protected final JournalInfo<?> jinfo;
    protected final PermissionsProvider provider;

    protected AbstractPermissionsCache(final JournalInfo<?> jinfo, final PermissionsProvider provider) {
        this.jinfo = jinfo;
        this.provider = provider;
    }

    public abstract void setProjectMax(int pmax);

    /**
     * Project ids are short here, so only ids up to Short.MAX_VALUE can be passed to these
     * lookups.
     */
    public abstract long getProjectPermissions(int puid, short pid);
    public abstract int[] getProjectUsers(long rket, short pid);
    public abstract short[] getProjects(int puid, long rwket, ActiveStatusFilter astat);
    public abstract boolean hasActiveProject(int puid, long rwket);

    public abstract long getServerPermissions(int puid);
    public abstract int[] getServerUsers(long rket);

    public abstract void expireProject(short pid);
    public abstract void expireUser(int puid);
    public abstract void expireAll();

    protected abstract void populateStats(PermissionsCacheStats stats);

}
