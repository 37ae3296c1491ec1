/*
 * Checks that license expiry announces a newly written license exactly once, on a thread other
 * than the caller's, and that the test license is still not OK. The subscriber records the posting
 * thread of each CachedLicenseExpirationEvent in a blocking queue. The test can then wait for an
 * event with a timeout, or wait a short time to show that none came.
 */
package tsi.admin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.http.TestHome;

class LicenseCacheTest {

    /**
     * A blocking queue lets the test thread wait for an event posted on another thread.
     */
    private final BlockingQueue<Thread> posters = new LinkedBlockingQueue<Thread>();

    @Subscribe
    public void expired(CachedLicenseExpirationEvent e) {
        posters.add(Thread.currentThread());
    }

    @AfterEach
    void unregister() {
        ServerAdmin.events.unregister(this);
    }

    @Test
    void aNewLicenceIsAnnouncedOnceAndIsNotOk(@TempDir File home) throws Exception {
        TestHome.boot(home);
        ServerAdmin.events.register(this);
        LicenseCache.expire();
        // Waits up to a second to consume any event the first expiry after boot may post, so that
        // later checks see only later events.
        posters.poll(1, TimeUnit.SECONDS);
        LicenseCache.expire();
        assertFalse(LicenseCache.get().isOK());
        // With no license file written, this second expiry must post nothing within 300 ms.
        assertNull(posters.poll(300, TimeUnit.MILLISECONDS));

        TestHome.write(new File(home, ServerAdmin.LICENSE_FILE_PATH), "Licensee: Test");
        LicenseCache.expire();
        // Up to 5 seconds are allowed because the event arrives on another thread, as the next
        // check confirms.
        Thread poster = posters.poll(5, TimeUnit.SECONDS);
        assertNotNull(poster);
        assertNotSame(Thread.currentThread(), poster);
        assertFalse(LicenseCache.get().isOK());
        // A further 300 ms without an event shows the new license was announced only once.
        assertNull(posters.poll(300, TimeUnit.MILLISECONDS));
    }
}
