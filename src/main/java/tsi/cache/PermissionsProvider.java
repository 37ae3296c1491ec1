package tsi.cache;

/**
 * The service that computes the project and server permissions of a user.
 * {@link #NONE} grants no permissions.
 */
public interface PermissionsProvider {
    
    /**
     * Returns 0L for every call, whatever user or project ids are passed.
     */
    public static final PermissionsProvider NONE = new PermissionsProvider() {
        @Override public final long computeProjectPermissions(int puid, int pid) { return 0L; }
        @Override public final long computeServerPermissions(int puid) { return 0L; }
    };

    public long computeProjectPermissions(int puid, int pid);
    public long computeServerPermissions(int puid);

}
