package tsi.admin;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.util.log.Debug;

import core.traction.Engine;
import core.traction.util.task.RequestTaskService;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Simple utility to store a CLicenseInfo instance for a certain amount of time
 * before requiring expensive computation.  The default implementation reloads
 * the license every 12 hours, but this is modifiable via the {@link #expire()}
 * method.  When the cached value changes (either due to expiration or an
 * explicit call to {@link #expire}), a {@link CachedLicenseExpirationEvent} is
 * posted on the {@link ServerAdmin#events} event bus.
 */
public final class LicenseCache {

    /**
     * Wraps the actual license load. It is one static instance shared by every memoizing Supplier,
     * so lastLicense survives when expire() swaps in a new Supplier.
     */
    private static final class BaseSupplier implements Supplier<CLicenseInfo> {
        // Guarded by this instance's monitor, so that a reload triggered by expire() and a
        // reload by the memoizing Supplier at almost the same time don't interfere.
        private CLicenseInfo lastLicense;

        // Set inside the monitor when the license changed; read and cleared in checkExpired,
        // which publishes the event only after leaving the monitor.
        private boolean expired = false;

        @Override
        public final synchronized CLicenseInfo get() {
            // The license is reloaded on every call. Only the memoizing wrapper limits how often
            // this happens.
            CLicenseInfo newLicense = CLicenseInfo.loadCurrent();
            // The first load never sets expired, so no event is posted at startup.
            if (lastLicense == null) {
                // Do nothing...we haven't retrieved anything yet.
            } else if (!newLicense.equals(lastLicense)) {
                logNewLicense(newLicense);
                expired = true;
            } else if (!newLicense.isInSameState(lastLicense)) {
                logLicenseStateChanged(newLicense);
                expired = true;
            }
            // Assigned only after the comparisons, so the next call compares against this load.
            lastLicense = newLicense;
            return newLicense;
        }

        /**
         * Polls and clears the expired flag under the monitor, then publishes the
         * expiration event outside of it if the flag was set.
         */
        private final void checkExpired() {
            // The flag is tested and cleared in one step under the monitor. If several threads
            // call get() after a change, only one of them fires the event.
            final boolean didExpire;
            synchronized (this) {
                if (expired) {
                    expired = false;
                    didExpire = true;
                } else {
                    didExpire = false;
                }
            }
            if (didExpire) {
                fireLicenseCacheExpirationEvent();
            }
        }
    }

    private static final void logNewLicense(CLicenseInfo license) {
        final String problemDescription;

        Debug.logImportantInfo("Found a new license.");
        Debug.logImportantInfo(license.getLicenseSummary("\n"));
        problemDescription = license.getProblemDescription();
        if (problemDescription != null) {
            Debug.logImportantInfo(problemDescription);
        }
    }

    private static final void logLicenseStateChanged(CLicenseInfo license) {
        String problemDescription;

        Debug.logImportantInfo("License state has changed.");
        problemDescription = license.getProblemDescription();
        if (problemDescription != null) {
            Debug.logImportantInfo(problemDescription);
        }
    }

    private static final BaseSupplier BASE_SUPPLIER = new BaseSupplier();

    /**
     * At most one reload every 12 hours per Supplier instance. A fresh instance reloads on its
     * first get().
     */
    private static final Supplier<CLicenseInfo> newSupplier() {
        return Suppliers.memoizeWithExpiration(BASE_SUPPLIER, 12L, TimeUnit.HOURS);
    }

    // We need a volatile because we're swapping instances around.  The suppliers give us
    // the effective synchronization.
    private static volatile Supplier<CLicenseInfo> SUPPLIER = newSupplier();

    /**
     * Gets a CLicenseInfo, potentially reloading it.
     */
    public static final CLicenseInfo get() {
        // Runs before checkExpired(), so any change found by this load is published by the same
        // call. The event is posted outside BaseSupplier's monitor.
        final CLicenseInfo ret = SUPPLIER.get();
        BASE_SUPPLIER.checkExpired();
        return ret;
    }

    /**
     * Expires the current value and immediately reloads the license.
     * <p>
     * If the license object currently cached is different from the one gotten by
     * reloading, a {@link CachedLicenseExpirationEvent} will be posted
     * to the {@link ServerAdmin#events} bus.
     */
    public static final void expire() {
        // Built outside the lock. Only the assignment is guarded.
        final Supplier<CLicenseInfo> newSupplier = newSupplier();
        // The new Supplier has no cached value, so the get() that follows always reloads
        // immediately.
        synchronized(LicenseCache.class) {
            SUPPLIER = newSupplier;
        }
        get();
    }

    private static final void fireLicenseCacheExpirationEvent() {
        // The event is posted asynchronously, in a separate thread, through the task service.
        RequestTaskService.enqueueInSeparateThreadAsUser(Engine.atoms.getSuperUser(), "fire-license-cache-expiration-event",
                licenseCacheExpiredTask(), null, false);
    }

    private static final Consumer<Context> licenseCacheExpiredTask() {
        return ctx -> ServerAdmin.events.post(new CachedLicenseExpirationEvent());
    }
}
