package core.traction;

import core.traction.journal.admin.AdminFactory;
import core.traction.journal.admin.JournalInfo;
import core.traction.journal.atom.StaticForwardingAtomFactory;

import tsi.admin.NoJournalAdminFactory;
import tsi.config.BootstrapConfiguration_;
import tsi.meta;

/**
 * The parts of the running server, set when it starts.
 */
public final class Engine {

	public interface Shutdown {
		public void shutdown(boolean rebuild, int exitCode);
	}

	public static BootstrapConfiguration_ config;

	/**
	 * The factory of the current journal, or {@link NoJournalAdminFactory} without one.
	 */
	public static AdminFactory<?, ?, ?, ?, ?> admin = NoJournalAdminFactory.getInstance();

	public static StaticForwardingAtomFactory<?, ?, ?, ?, ?, ?, ?> atoms;

	public static JournalInfo<?> journal;

	public static meta meta;

	/**
	 * The exit code tells the service wrapper whether to restart with a rebuild.
	 */
	public static Shutdown shutdown = (rebuild, exitCode) -> System.exit(exitCode);
}
