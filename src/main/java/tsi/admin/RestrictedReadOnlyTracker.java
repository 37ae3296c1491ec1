package tsi.admin;

import core.traction.Engine;

/**
 * Tracks whether the server is read-only because it holds more than its license allows. The
 * reason is computed once and kept until {@link #expire} is called.
 */
public final class RestrictedReadOnlyTracker {

    /**
     * The counts whose change can change the reason.
     */
    public static enum ExpirationType {
        PROJECT_COUNT, USER_COUNT
    }

    private static final RestrictedReadOnlyTracker instance = new RestrictedReadOnlyTracker();

    private String reason;
    private boolean known;

    private RestrictedReadOnlyTracker() {
    }

    public static RestrictedReadOnlyTracker getInstance() {
        return instance;
    }

    /**
     * Forgets the reason, so the next call computes it again.
     */
    public synchronized void expire(ExpirationType type) {
        known = false;
    }

    /**
     * @return the reason as plain text, null if the server is not restricted.
     */
    public synchronized String getReason() {
        if (!known) {
            reason = computeReason();
            known = true;
        }
        return reason;
    }

    public boolean isReadOnly() {
        return getReason() != null;
    }

    /**
     * The license limits only the number of active projects.
     */
    private static String computeReason() {
        CLicenseInfo license = ServerAdmin.getLicenseInfo();
        if (!ServerAdmin.hasCurrentJournal() || !license.hasProjectLimit()) {
            return null;
        }
        int active = Engine.admin.getProjectManager().getProjectCount().getActive();
        if (active <= license.getNumProjects()) {
            return null;
        }
        return "The journal has " + active + " active projects, but the license allows "
            + license.getNumProjects() + ".";
    }
}
