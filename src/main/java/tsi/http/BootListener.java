/*
 * Starts the engine when the web application starts and closes the journal when it stops. boot
 * first points the engine's file lookup at the server home and loads the server data. If there is
 * a current journal, it opens its database with the stored rebuild setting and installs it. It
 * then runs the incremental rebuild and, only if initialisation has not failed, the full-text
 * build. Failures are recorded through ServerAdmin instead of being thrown, and any failure text
 * is printed at the end.
 */
package tsi.http;

import com.bralatix.sdk.admin.SettingsChangeException;
import com.bralatix.sdk.props.SimpleProperties;
import com.bralatix.sdk.util.log.Debug;

import core.traction.Engine;
import core.traction.journal.atom.StaticForwardingAtomFactory;
import core.traction.journal.atom.data.ServerData;
import core.traction.sdk.OtherUserContext;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import tsi.BackgroundFtBuildTask;
import tsi.IncrementalRebuildTask;
import tsi.admin.NoJournalAdminFactory;
import tsi.admin.ServerAdmin;
import tsi.atom.TsiDbAtomFactory;
import tsi.sdk.Journal_;
import tsi.tsiDb;

/**
 * Boots the engine from the server home: the context parameter <code>server.home</code>, by
 * default <code>server</code> in the working directory.
 */
public class BootListener implements ServletContextListener {

    /**
     * The server properties file, in the server home.
     */
    public static final String SERVER_PROPERTIES = "Traction.properties";

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        String home = sce.getServletContext().getInitParameter("server.home");
        // A missing context parameter gives the relative path "server", which is resolved against
        // the working directory.
        boot(new File(home == null ? "server" : home));
    }

    @Override
    public void contextDestroyed(ServletContextEvent sce) {
        close();
    }

    /**
     * Opens the current journal of the server home, if there is one, and brings its indices up to
     * date. A failure is recorded with {@link ServerAdmin#cannotInitialize} and printed.
     */
    public static void boot(File home) {
        Engine.config = path -> new File(home, path);
        // Shutdown closes the journal before the JVM exits with the given code; the rebuild
        // argument is not used.
        Engine.shutdown = (rebuild, exitCode) -> {
            close();
            System.exit(exitCode);
        };
        ServerAdmin.printVersion();
        ServerAdmin.cannotInitialize(null, false);
        // Declared outside the try so that the catch can tell ServerAdmin whether a journal had
        // been found before the failure.
        Journal_ journal = null;
        try {
            ServerAdmin.setServerData(new ServerData(Engine.config.getMappedSystemFile(SERVER_PROPERTIES)));
            journal = ServerAdmin.getDbList().getCurrent();
            Engine.journal = journal;
            Engine.admin = NoJournalAdminFactory.getInstance();
            Engine.atoms = new StaticForwardingAtomFactory<>(new TsiDbAtomFactory(home)) {};
            if (journal != null) {
                boolean rebuild = SimpleProperties.loadBoolean(
                    ServerAdmin.getServerDataInterpreter().getPropertiesWithDefaults(), "rebuild", false);
                tsiDb.open(new File(journal.getLocation()), rebuild);
                journal.install();
                if (rebuild) {
                    // Once a requested rebuild has run, the setting is cleared, acting as the
                    // super user.
                    ServerAdmin.setRebuildOnNextStartup(false, OtherUserContext.forUser(Engine.atoms.getSuperUser()));
                }
                new IncrementalRebuildTask().run();
                if (!ServerAdmin.getFailedToInit()) {
                    new BackgroundFtBuildTask().run();
                }
            }
            ServerAdmin.setWebDAVStatus();
        } catch (IOException | SettingsChangeException e) {
            ServerAdmin.cannotInitialize(e.toString(), journal != null);
        }
        // This check sits after the try, so it prints a failure recorded by the catch as well as
        // one recorded by a step inside the try.
        if (ServerAdmin.getFailedToInit()) {
            System.out.println(ServerAdmin.getFailedToInitText());
        }
    }

    private static void close() {
        try {
            // A close error is logged, not thrown, so context shutdown and the exit in
            // Engine.shutdown still go ahead.
            tsiDb.close();
        } catch (IOException e) {
            Debug.logError(e, "Cannot close the journal");
        }
    }
}
