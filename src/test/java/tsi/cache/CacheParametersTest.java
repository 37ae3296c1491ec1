/*
 * Checks the cache support types. Request parameters keep the current date they were made with and
 * take the last entry date from the open test journal. Derived discard requests share that same
 * date object. The stats display formats a cache's byte size. Principal keys compare by class and
 * string and ignore their second argument.
 */
package tsi.cache;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.sdk.TestJournal;

class CacheParametersTest {

    @Test
    void requestsKeepTheirNowAndAskTheJournalForTheLastEntry(@TempDir Path dir) throws Exception {
        TestJournal.open(dir.toFile());
        try {
            SimpleCacheRequestParameters p = SimpleCacheRequestParameters.createInstance(1000L);
            // 4000 is the date of entry 4, the latest entry in the test journal. That date comes
            // back even for project 7, which the journal does not have.
            assertEquals(new Date(4000L), p.getDateOfLastEntryInProject(7));
            DiscardCachedObjectsRequest d = p.getDiscardCachedObjectsRequest(10L, true);
            // A request derived from a derived request still holds the very Date instance of the
            // original parameters.
            assertSame(p.getCurrentDate(), d.getDiscardCachedObjectsRequest(20L, false).getCurrentDate());

            SimpleDiscardCachedObjectsRequest s = SimpleDiscardCachedObjectsRequest.createInstance(10L, true, new Date(2000L));
            // Asking with the same id and flag returns the request itself. Changing the flag keeps
            // the date.
            assertSame(s, s.getDiscardCachedObjectsRequest(10L, true));
            assertEquals(new Date(2000L), s.getDiscardCachedObjectsRequest(10L, false).getCurrentDate());
        } finally {
            TestJournal.close();
        }
    }

    @Test
    void statsDisplayFormatsSizesOfTheCache() {
        MiniCacheStatsDisplayMBean stats = new MiniCacheStatsDisplay(new MiniCache() {
            @Override
            public long bytesize() {
                return 1536L;
            }

            @Override
            public long getCleanupThresholdByteSize() {
                return 0;
            }

            @Override
            public long getCleanupExtraByteSize() {
                return 0;
            }
        });
        // 1536 bytes divided by 1024 is 1.5, shown as "1.5 KB".
        assertEquals("1.5 KB", stats.getSize());
    }

    @Test
    void keysEqualByClassAndString() {
        PrincipalKey k = new PrincipalKey("u:1", new CreateInstance() {
        });
        // The second argument plays no part in equality: an anonymous CreateInstance and null
        // compare equal. A StringKey with the same text, or a different text, does not.
        assertEquals(k, new PrincipalKey("u:1", null));
        assertNotEquals(k, new StringKey("u:1"));
        assertNotEquals(k, new PrincipalKey("u:2", null));
    }
}
