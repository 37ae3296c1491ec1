/*
 * Checks that the clear-caches servlet clears caches and reloads the settings on each request. The
 * test boots a home with a journal and registers itself on the server event bus. It then twice
 * rewrites one listener settings file with a different event and requests the servlet. After each
 * request the page must report completion and the listener configuration must hold only the new
 * event. At the end exactly two caches-cleared events must have arrived, and the first must cover
 * every cache type but GC.
 */
package tsi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralatix.sdk.config.CacheType;
import com.google.common.eventbus.Subscribe;

import core.traction.event.CachesClearedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.admin.ServerAdmin;
import tsi.config.ConfigurationManager;
import tsi.http.TestHome;

class ClearCachesServletTest {

    /**
     * Filled by the subscriber below, one element per CachesClearedEvent that the bus delivers
     * while this instance is registered.
     */
    private final List<CachesClearedEvent> events = new ArrayList<CachesClearedEvent>();

    @Subscribe
    public void cleared(CachesClearedEvent e) {
        events.add(e);
    }

    @AfterEach
    void close() throws Exception {
        // Unregistering keeps events from later tests off this instance's list.
        ServerAdmin.events.unregister(this);
        tsiDb.close();
    }

    @Test
    void clearsCachesAndReloadsTheSettings(@TempDir File home) throws Exception {
        TestHome.boot(home, "current_journal=journal");
        // Registering only after the boot means the count checked at the end covers just the two
        // servlet requests.
        ServerAdmin.events.register(this);
        File listener = new File(home, "settings/mine.listener");
        for (String event : new String[] {"entry.new", "entry.edit"}) {
            // The same file is rewritten each pass, so the check below proves that the second
            // clear replaced the event set ("entry.edit" only) rather than adding to it.
            TestHome.write(listener, "events=" + event, "notifyusers=core.traction.sdk.event.NotifySubscribedUsers");
            assertTrue(TestHome.get(new ClearCachesServlet(), null).body.toString().contains("<h1>Done.</h1>"));
            assertEquals(Set.of(event), ConfigurationManager.getEventListenerFactory().getListenerConfig("mine").getEvents());
        }
        assertEquals(2, events.size());
        // EnumSet.complementOf gives every CacheType constant except GC.
        assertEquals(EnumSet.complementOf(EnumSet.of(CacheType.GC)), events.get(0).getCacheTypes());
    }
}
