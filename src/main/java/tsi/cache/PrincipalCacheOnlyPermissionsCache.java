/*
 * Passes PermissionsProvider.NONE to the base class and makes every permission query, expiry and
 * stats method throw UnsupportedOperationException, so callers may use this instance only for what
 * the base class offers beyond those methods.
 */
package tsi.cache;

import com.bralatix.sdk.util.ActiveStatusFilter;
import com.bralatix.sdk.util.cache.PermissionsCacheStats;

import core.traction.journal.admin.JournalInfo;

/**
 * An {@link AbstractPermissionsCache} used only for its principal cache. It
 * computes no permissions; the permission query, expiry and stats methods are
 * unsupported.
 */
public final class PrincipalCacheOnlyPermissionsCache extends AbstractPermissionsCache {

    /**
     * With NONE as provider, every project or server permission computed through it is 0, so
     * nothing grants access.
     */
    public PrincipalCacheOnlyPermissionsCache(final JournalInfo<?> jinfo) { super(jinfo, PermissionsProvider.NONE); }

    /**
     * Unlike the query and expiry methods, this does not throw, so setting a project maximum on
     * this instance is harmless.
     */
    @Override public final void setProjectMax(final int pmax) { /* no-op */ }

    @Override public final long getProjectPermissions(final int puid, final short pid) { throw new UnsupportedOperationException(); }
    @Override public final int[] getProjectUsers(final long rket, final short pid) { throw new UnsupportedOperationException(); }
    @Override public final short[] getProjects(final int puid, final long rwket, final ActiveStatusFilter astat) { throw new UnsupportedOperationException(); }
    @Override public final boolean hasActiveProject(final int puid, final long rwket) { throw new UnsupportedOperationException(); }

    @Override public final long getServerPermissions(final int puid) { throw new UnsupportedOperationException(); }
    @Override public final int[] getServerUsers(final long rket) { throw new UnsupportedOperationException(); }

    @Override public final void expireProject(final short pid) { throw new UnsupportedOperationException(); }
    @Override public final void expireUser(final int puid) { throw new UnsupportedOperationException(); }
    @Override public final void expireAll() { throw new UnsupportedOperationException(); }

    /**
     * Stats population throws as well, so any path that gathers permissions-cache stats from this
     * instance fails with UnsupportedOperationException.
     */
    @Override protected final void populateStats(PermissionsCacheStats stats) { throw new UnsupportedOperationException(); }

}
