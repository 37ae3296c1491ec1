/*
 * Static facade for server-wide administration state and checks. setServerData builds one bundle
 * of ServerData, its interpreter and its settings, and the later getters read that bundle, so it
 * has to run before them. License questions go through LicenseCache, and journal questions go
 * through a DbList built from that server data. Visitor, WebDAV, read-only and setup-redirect
 * checks combine these sources. A recorded initialization failure becomes HTML or console text,
 * which may also flag a rebuild for the next startup. Cache clearing resets factories and
 * announces itself on the shared events bus.
 */
package tsi.admin;

import com.google.common.collect.ImmutableSet;
import com.google.common.eventbus.EventBus;
import com.bralatix.sdk.LicenseException;
import com.bralatix.sdk.TractionUrlGenerator;
import com.bralatix.sdk.admin.SettingsChangeException;
import com.bralatix.sdk.admin.UserDirectory;
import com.bralatix.sdk.config.CacheType;
import com.bralatix.sdk.i18n;
import com.bralatix.sdk.props.PropStore;
import com.bralatix.sdk.props.SimpleProperties;
import com.bralatix.sdk.util.DurationFormats;
import com.bralatix.sdk.util.Stats;
import com.bralatix.sdk.util.log.Debug;

import core.traction.Engine;
import core.traction.event.CachesClearedEvent;
import core.traction.journal.admin.JournalInfo;
import core.traction.journal.atom.Project_;
import core.traction.journal.atom.data.ServerData;
import core.traction.journal.atom.data.ServerDataInterpreter;
import core.traction.sdk.OtherUserContext;
import core.traction.sdk.ServerSettings_;
import core.traction.sdk.UserContext;
import core.traction.sdk.admin.ConditionTests;
import core.traction.sdk.util.MemoryUsageStatistics;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.servlet.http.HttpServletResponse;

import tsi.auth.AuthProvider;
import tsi.auth.AuthProviderSet;
import tsi.config.ConfigurationManager;
import tsi.http.TsiServletRequest;
import tsi.sdk.admin.AdminRecord_;

public final class ServerAdmin {

    /**
     * Holds the three server objects together so setServerData can replace them with one volatile
     * write; each getter reads one consistent snapshot, but two separate getter calls may straddle
     * a replacement.
     */
    private static class ServerSingletons {

	private final ServerData serverData;
	private final ServerDataInterpreter serverDataInterpreter;
	private final ServerSettings_ serverSettings;

	private ServerSingletons(ServerData serverData,
		ServerDataInterpreter serverDataInterpreter, ServerSettings_ serverSettings) {
	    this.serverData = serverData;
	    this.serverDataInterpreter = serverDataInterpreter;
	    this.serverSettings = serverSettings;
	}
    }

    /**
     * Shared Guava event bus: clearCaches posts CachesClearedEvent here, and LicenseCache posts
     * its expiration event here too.
     */
    public static final EventBus events = new EventBus("server");

    public static final boolean IS_IMPORT_SERVER = false;
    public static boolean SERVER_ADMIN_OVERRIDES_PROJECT_ADMIN = true;

    /**
     * The relative URL to redirect to to get to the license setup page.
     */
    public static final String LICENSE_SETUP_URL = "/traction?type=licensesetup";

    /**
     * The relative URL to redirect to to get to the journal setup page.
     */
    public static final String JOURNAL_SETUP_URL = "/traction?type=journalsetup";

    public static final String JOURNAL_SETUP_FIRST_JOURNAL_URL = "/traction?type=newjournal_first";

    public static final int TRACTION_SERVER_BUILD_NUMBER    = 72;
    public static final long TRACTION_SERVER_BUILD_DATE     = 1730038089277L;
    public static final Date buildDate = new Date(TRACTION_SERVER_BUILD_DATE);
    public static final double VERSION_SCALE_FACTOR        = 1000d;
    public static       double   TRACTION_SERVER_VERSION_BASE = 6.2;
    /**
     * The build number is folded into the fractional part: (6.2 * 1000 + 72) / 1000 gives 6.272.
     */
    public static       double   TRACTION_SERVER_VERSION_ID   = (TRACTION_SERVER_VERSION_BASE * VERSION_SCALE_FACTOR + TRACTION_SERVER_BUILD_NUMBER) / VERSION_SCALE_FACTOR;
    public static final String TRACTION_SERVER_VERSION_NUMBER = "6.2";
    public static final String TRACTION_SERVER_VERSION_STRING = "Version " + TRACTION_SERVER_VERSION_NUMBER + " (ID " + TRACTION_SERVER_VERSION_ID + ") " + buildDate;

    public static void printVersion() {
	System.out.println("Version ID:     " + TRACTION_SERVER_VERSION_ID);
	System.out.println("Version String: " + TRACTION_SERVER_VERSION_STRING);
    }

    public static String getServerVersion() {
	return TRACTION_SERVER_VERSION_STRING;
    }
    public static final double BUMPED_VERSION_SCALE_FACTOR = 10000;
    /**
     * The same base and build scaled to an integer: (6200 + 72) * 10000 = 62720000, truncated by
     * the cast.
     */
    public static final int DEFAULT_BUMPED_VERSION_NUMBER  = (int)((TRACTION_SERVER_VERSION_BASE * VERSION_SCALE_FACTOR + TRACTION_SERVER_BUILD_NUMBER) * BUMPED_VERSION_SCALE_FACTOR);

    /**
     * Null until setServerData runs; the getters dereference it directly, so calling them earlier
     * throws NullPointerException.
     */
    private static volatile ServerSingletons server;

    public static final String CUSTOM_SETTINGS_DIRECTORY_NAME = "settings";
    public static final String PUBLIC_FILES_DIRECTORY_NAME = "pub";
    public static final String SYSTEM_LIB_DIRECTORY_NAME = "lib";
    public static final String DEFAULT_LOGS_DIRECTORY_NAME = "logs";
    public static final String LICENSE_FILE_NAME = "Traction.lic";
    public static final String LICENSE_FILE_PATH = SYSTEM_LIB_DIRECTORY_NAME + "/" + LICENSE_FILE_NAME;
    public static final ConditionTests conditions = new ConditionTests();

    public static final File getLicenseFile() {
	return Engine.config.getMappedSystemFile(LICENSE_FILE_PATH);
    }

    public static int getBaseBumpedVersionNumber() {
	return DEFAULT_BUMPED_VERSION_NUMBER;
    }

    public static final String getReadOnlyFormAction() {
	return getReadOnlyFormAction(null);
    }

    /**
     * With no generator the relative path is returned; otherwise the generator fully qualifies it.
     * The read-write variant below yields the same value.
     */
    public static final String getReadOnlyFormAction(TractionUrlGenerator urlgen) {
	return (urlgen != null) ? urlgen.fullyQualify("/traction")
		: "/traction";
    }

    public static final String getReadWriteFormAction() {
	return getReadWriteFormAction(null);
    }

    public static final String getReadWriteFormAction(TractionUrlGenerator urlgen) {
	return (urlgen != null) ? urlgen.fullyQualify("/traction")
		: "/traction";
    }

    /**
     * Without a current journal, visitors are always allowed. Otherwise the auth provider, the
     * license and the server data setting must all agree, checked left to right, so later checks
     * are skipped once one says no.
     */
    public static boolean getAllowVisitorLogin(AuthProvider ap,
	    TsiServletRequest req) {
	if (!hasCurrentJournal()) {
	    return true;
	}
	return ap.allowVisitor(req)
		&& getLicenseInfo().allowVisitor()
		&& getServerDataInterpreter().getAllowVisitorLogin();
    }

    /**
     * Throwing counterpart of checkAllowVisitorQ; it consults only the license, not the auth
     * provider or the server data setting.
     */
    public static void checkAllowVisitorX() throws LicenseException {
	if (!hasCurrentJournal()) {
	    return;
	}
	if (!getLicenseInfo().allowVisitor()) {
	    throw new LicenseException(
		    i18n.core("visitor_disabled_license"));
	}
    }

    public static boolean checkAllowVisitorQ() {
        if (!hasCurrentJournal()) {
            return true;
        }
        if (getLicenseInfo().allowVisitor()) {
            return true;
        }
        return false;
    }

    public static boolean getAllowVisitorLogin(TsiServletRequest req) {
	return getAllowVisitorLogin(AuthProviderSet.getCurrentProvider(),
		req);
    }

    /**
     * Cached result of getInitWebDAVDisabled. It starts false, so WebDAV reads as enabled until
     * setWebDAVStatus has run, and later setting changes are not seen until it runs again.
     */
    private static final AtomicBoolean webDavDisabled =
	    new AtomicBoolean(false);

    /**
     * Derives the interpreter and settings from the new data, then publishes all three at once by
     * assigning a fresh ServerSingletons.
     */
    public static final void setServerData(ServerData data) {
        ServerDataInterpreter dataInterpreter = ServerDataInterpreter.getInstance(data);
        ServerSettings_ settings = ServerSettings_.forServerDataInterpreter(dataInterpreter);
	server = new ServerSingletons(data, dataInterpreter, settings);
    }

    public static final ServerData getServerData() {
	return server.serverData;
    }

    public static final ServerDataInterpreter getServerDataInterpreter() {
	return server.serverDataInterpreter;
    }

    public static final ServerSettings_ getServerSettings() {
	return server.serverSettings;
    }

    public static boolean getDisableWebDAV() {
	return webDavDisabled.get();
    }

    public static void setWebDAVStatus() {
	webDavDisabled.set(getInitWebDAVDisabled());
    }

    /**
     * Checks run in order. No current journal disables WebDAV. Next comes the disable_webdav
     * property, read with defaults, then the current user directory, which is skipped when null.
     * The first match writes a warning to the error stream and returns true; only when none match
     * is WebDAV reported enabled.
     */
    private static final boolean getInitWebDAVDisabled() {
	if (!hasCurrentJournal()) {
	    return true;
	}
	if (SimpleProperties.loadBoolean(
		getServerDataInterpreter().getPropertiesWithDefaults(),
		"disable_webdav", false)) {
	    Debug.err.println();
	    Debug.formatWarning(Debug.err, null,
		    "WebDAV disabled by Traction.properties disable_webdav setting.");
	    Debug.err.println(
		    "In order to re-enable WebDAV functionality, this setting must");
	    Debug.err.println(
		    "be manually modified (while the TeamPage service is not running).");
	    Debug.err.println();
	    return true;
	}

	UserDirectory ud = AuthProvider.getCurrentUserDirectory();
	if (ud != null && ud.getDisableWebDAV()) {
	    Debug.err.println();
	    Debug.formatWarning(Debug.err, null,
		    "WebDAV disabled by UserDirectory disable_webdav setting.");
	    Debug.err.println(
		    "In order to re-enable WebDAV functionality, this setting must");
	    Debug.err.println(
		    "be modified, and then the TeamPage service must be restarted.");
	    Debug.err.println();
	    return true;
	}

	Debug.log.println("WebDAV enabled.");
	return false;
    }

    /**
     * Journal read-only status comes from the journal manager's writability; the server-level
     * variant below comes from whether server properties can be written.
     */
    public static final boolean isReadOnlyJournal() {
	return !Engine.admin.getJournalManager().currentJournalIsWritable();
    }

    public static final boolean isReadOnlyServer() {
	return !Engine.admin.getServerManager().canWriteServerProperties();
    }

    /**
     * Gets, as plain text, the reason for any current restricted read-only status.
     */
    public static final String getRestrictedReadOnlyReason() {
        return RestrictedReadOnlyTracker.getInstance().getReason();
    }

    public static final void expireActiveProjectCount() {
	RestrictedReadOnlyTracker.getInstance().expire(RestrictedReadOnlyTracker.ExpirationType.PROJECT_COUNT);
    }

    public static final void expireActiveUserCount() {
	RestrictedReadOnlyTracker.getInstance().expire(RestrictedReadOnlyTracker.ExpirationType.USER_COUNT);
    }

    public static final boolean isRestrictedReadOnly() {
	return RestrictedReadOnlyTracker.getInstance().isReadOnly();
    }

    /**
     * Tests whether we are set up to the point where we should redirect to journal setup.
     * The redirect to journal setup is appropriate if we have a valid license
     * and no current journal.
     * @return true if we should present a journal setup screen.
     */
    public static final boolean redirectToJournalSetup() {
        CLicenseInfo li = getLicenseInfo();
        DbList lst = getDbList();

        // Example: a valid license and no current journal gives true here and false in
        // redirectToLicenseSetup; with a current journal, both return false whatever the license
        // says.
        return li.isOK() && !lst.hasCurrent();
    }

    /**
     * Tests whether we are set up to the point where we should redirect to license setup.
     * The redirect to license setup is appropriate if we do not have a valid license
     * and no current journal.
     * @return true if we should present a license setup screen.
     */
    public static final boolean redirectToLicenseSetup() {
        CLicenseInfo li = getLicenseInfo();
        DbList lst = getDbList();

        return !li.isOK() && !lst.hasCurrent();
    }


    /**
     * Last failure recorded by cannotInitialize, or null when there is none; volatile so other
     * threads see the latest value.
     */
    private static volatile InitializationFailure initFailure = null;

    private static final class InitializationFailure {

	private final boolean shouldTryRebuild;
	private final String reason;

	private InitializationFailure(boolean shouldTryRebuild, String reason) {
	    this.shouldTryRebuild = shouldTryRebuild;
	    this.reason = reason;
	}
    }

    /**
     * A null reason clears any recorded failure. Otherwise a stack trace naming the reason goes to
     * the error log, and the new failure replaces any earlier one.
     */
    public static final void cannotInitialize(String reason, boolean tryRebuild) {
	if (reason == null) {
	    initFailure = null;
	} else {
	    new Throwable("Cannot initialize " + reason).printStackTrace(Debug.err);
	    initFailure = new InitializationFailure(tryRebuild, reason);
	}
    }

    public static final boolean getFailedToInit() {
	if (initFailure == null)
	    return false;
	else
	    return true;
    }

    public static final String getFailedToInitReason() {
	if (initFailure == null)
	    return null;
	else
	    return initFailure.reason;
    }

    /**
     * Requires a recorded failure, else IllegalStateException. When the failure asks for a
     * rebuild, building this message also tries to set the rebuild flag for the next start as the
     * super user. If that throws, the text tells the operator to restart with the rebuild option
     * instead. The location in the last message comes from the current DbList entry.
     */
    public static final String getFailedToInitHtml(HttpServletResponse res) {
	if (initFailure == null) {
	    throw new IllegalStateException();
	}

	StringBuilder ret = new StringBuilder();
	ret.append(i18n.core("server_you_are_trying_to_contact_did_not_start_message")).append("<br><br>");
	ret.append("<i>");
	ret.append(initFailure.reason);
	ret.append("</i>");
	if (initFailure.shouldTryRebuild) {
	    try {
		setRebuildOnNextStartup(true, OtherUserContext.forUser(Engine.atoms.getSuperUser()));
		ret.append("<br><br>").append(i18n.core("resetting_server_to_start_with_rebuild_option_message")).append("<br>");
		ret.append(i18n.core("restart_the_server_message"));
	    } catch (Exception e) {
		ret.append("<br><br>").append(i18n.core("restart_server_using_rebuild_option_message"));
	    }
	    ret.append("<br><br>").append(i18n.core("restart_with_rebuild_fails_message", new String[]{getDbList().getCurrent().getLocation()}));
	} else {
	    ret.append("<br><br>").append(i18n.core("correct_problem_and_restart_message"));
	}
	return ret.toString();
    }

    /**
     * Console version of getFailedToInitHtml, with the same precondition and the same rebuild side
     * effect; when no rebuild is requested, nothing is added after the reason.
     */
    public static final String getFailedToInitText() {
	if (initFailure == null) {
	    throw new IllegalStateException();
	}

	StringBuilder ret = new StringBuilder();
	ret.append(i18n.core("server_did_not_start_message_console")).append("\n");
	ret.append(initFailure.reason);

	if (initFailure.shouldTryRebuild) {
	    try {
		setRebuildOnNextStartup(true, OtherUserContext.forUser(Engine.atoms.getSuperUser()));
		ret.append("\n\n").append(i18n.core("resetting_server_to_start_with_rebuild_option_message_console")).append("\n");
		ret.append(i18n.core("restart_the_server_message_console"));
	    } catch (Exception e) {
		ret.append("\n\n").append(i18n.core("restart_server_using_rebuild_option_message_console"));
	    }
	    ret.append("\n\n").append(i18n.core("restart_with_rebuild_fails_message_console", new Object[]{getDbList().getCurrent().getLocation()}));
	}
	return ret.toString();
    }

    public static final String getVersionString() {
	return TRACTION_SERVER_VERSION_STRING;
    }

    public static final JournalInfo<?> getJournalInfo() {
	return getDbList().getCurrent();
    }

    public static final boolean hasCurrentJournal() {
	return getDbList().hasCurrent();
    }

    /**
     * Retrieves the current journal list.
     */
    public static DbList getDbList() {
	return DbList.getInstance(getServerData());
    }

    /**
     * Gets a CLicenseInfo instance that represents the current state of affairs.
     */
    public static CLicenseInfo getLicenseInfo() {
	return LicenseCache.get();
    }

    public static String getDefaultProjectName() {
	return Engine.atoms.getProject(0).getName();
    }

    /**
     * Scans project ids 0 through the last id, inclusive, and returns the first project that
     * exists, is valid, active and visible to the user, or null if none qualifies. For example, if
     * id 0 is inactive and id 1 passes every check, id 1 is returned.
     */
    public static Project_ getDefaultProject(UserContext userContext) {
	int max = Engine.admin.getProjectManager().getLastProjectId();
	for (int i = 0; i <= max; i++) {
	    Project_ p = Engine.atoms.getProject(i);
	    if (p != null && p.isValid() && p.isActive() && p.userCanSee(userContext)) {
		return p;
	    }
	}
	return null;
    }

    /**
     * The rebuild flag is passed through and also selects the shutdown code: 4 with rebuild, 3
     * without.
     */
    public static void restart(boolean rebuild) {
        Engine.shutdown.shutdown(rebuild, rebuild ? 4 : 3);
    }

    /**
     * Saves the rebuild boolean into the read-write server property store for the admin context,
     * then commits it with a new admin record. IOException and SettingsChangeException reach the
     * caller, and if saving throws, the commit is never reached.
     */
    public static void setRebuildOnNextStartup(boolean rebuild,
            UserContext adminUserContext) throws IOException,
	    SettingsChangeException {
        PropStore sp = getServerDataInterpreter().getPropStoreForReadWrite(adminUserContext);

        SimpleProperties.saveBoolean(sp, "rebuild", rebuild);
        sp.commitChanges(AdminRecord_.createInstance());
    }

    /**
     * Clears the caches in the system by calling
     * {@link #clearCaches(java.util.Set, boolean) } with a Set containing all
     * {@link CacheType} enums except {@link CacheType#GC}, recording stats.
     */
    public static void clearAllCaches() {
	// GC is left out, so clearing all caches never forces a collection; a caller that wants one
	// must pass GC explicitly.
	clearCaches(EnumSet.complementOf(EnumSet.of(CacheType.GC)), true);
    }

    /**
     * Clears some designated caches.  This method assumes stats are to be dumped.
     *
     * <p>This method is synchronized.</p>
     *
     * @param cacheTypes the types of caches to clear.
     * @see #clearCaches(java.util.Set, boolean)
     */
    public static synchronized void clearCaches(Set<CacheType> cacheTypes) {
	clearCaches(cacheTypes, true);
    }

    /**
     * Clears some designated caches.  Caches are divided into groups, and each
     * group can be individually cleared.  Posts a {@link CachesClearedEvent}
     * on {@link #events} afterwards.
     *
     * <p>This method is synchronized.</p>
     *
     * @param cacheTypes the category or categories to clear.
     * @param recordStats determines if the method should dump or ignore
     * stats.
     */
    public static synchronized void clearCaches(Set<CacheType> cacheTypes, boolean recordStats) {
		// Stats are dumped before and after only when requested and a journal exists, so the two
		// dumps bracket the reset.
		if (recordStats && hasCurrentJournal()) {
		    Debug.stats.println(Stats.renderText());
		}
		// The factory reset runs for every requested type; resetting principal service statistics
		// and forcing a collection happen only for their own types.
		ConfigurationManager.resetFactories(cacheTypes);
		if (cacheTypes.contains(CacheType.PRINCIPALS)) {
			AuthProvider.resetServiceCallStatistics();
		}
		if (cacheTypes.contains(CacheType.GC)) {
		    forceGc();
		}
		if (recordStats && hasCurrentJournal()) {
		    Debug.stats.println(Stats.renderText());
		}

		// Subscribers get an immutable copy, so later changes to the caller's set don't reach
		// them; the post happens while the class lock is still held.
		events.post(new CachesClearedEvent(ImmutableSet.copyOf(cacheTypes)));
    }

    private static final void forceGc() {
	// Timing is closed in finally, so the stat is recorded even if System.gc throws; the duration
	// returned by exit feeds the completion log.
	long startTime = Stats.forceGC.enter();
	Debug.logImportantInfo("Explicit garbage collection requested (clearing caches). "
		+ "The server may be unresponsive during this process.");
	long durationMs;
	try {
	    System.gc();
	}
	finally {
	    durationMs = Stats.forceGC.exit(startTime);
	}
	Debug.logImportantInfo("Forced garbage collection completed in "
		+ DurationFormats.getFormattedDuration(durationMs) + ".");
    }

    /**
     * Tests whether the {@link #getLicenseInfo()} tells us that there is a "currently
     * active" project count limit and, if there is, whether we are under that limit.
     *
     * @return true if we are under any "currently active" project count limit, otherwise,
     * false if we are at or over that limit.
     */
    public static final boolean licenseAllowsMoreActiveProjects() {
	// Example: with a limit of 10 projects, 9 active allows more, while 10 or 11 do not; without a
	// limit the active count is never read.
	final CLicenseInfo licenseInfo = getLicenseInfo();
	if (licenseInfo.hasProjectLimit()) {
	    final int count = Engine.admin.getProjectManager().getProjectCount().getActive();
	    if (count >= licenseInfo.getNumProjects()) {
		return false;
	    }
	}
	return true;
    }

    public static final boolean canSeeInternet() {
	return getServerDataInterpreter().canAssumeInternetConnection();
    }

    public static final boolean doMemoryCleanupIfNecessary() {
	final ServerDataInterpreter serverData = getServerDataInterpreter();
	// Returns true when cleanup was attempted and either ran or threw a RuntimeException, which is
	// logged rather than propagated. Returns false when usage is below the threshold or the action
	// reported doing nothing. After a successful cleanup, statistics are taken again so the log
	// shows the new usage.
	MemoryUsageStatistics stats = MemoryUsageStatistics.createInstance(serverData);

	if (stats.readyForCleanup()) {
	    Debug.log.println("Memory usage was found to be above cleanup threshold: " + stats);
	    boolean didCleanup;
	    try {
		didCleanup = serverData.getMemoryCleanupAction().run();
	    }
	    catch (RuntimeException e) {
		Debug.logSevere(e, "Memory cleanup failed");
		return true;
	    }

	    if (didCleanup) {
		stats = MemoryUsageStatistics.createInstance(serverData);
		Debug.log.println("Memory cleanup complete: " + stats);
		return true;
	    }
	    Debug.log.println("No memory cleanup action was performed.");
	}
	return false;
    }
}
