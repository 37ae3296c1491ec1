/*
 * Checks the journal-entry data cache: adding, reading, removing, clearing, its size bound and its
 * hit, miss and eviction counts.
 */
package tsi;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.util.cache.CacheParameters;
import com.bralatix.sdk.util.cache.CacheStats;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class GuavaCacheJournalEntryDataCacheTest {

    @Test
    void addGetRemoveClearBoundAndStats() {
        // The bound of 2 shows in the loop: entries 1, 2 and 3 go in, entry 1 is evicted, and
        // get(1) misses.
        JournalEntryDataCache c = new GuavaCacheJournalEntryDataCache(new CacheParameters(false, 2, null));
        for (long f = 1; f <= 3; f++) c.add(new entry(f, Collections.singletonMap("text", "t" + f)));
        assertNull(c.get(1));
        assertEquals("t3", c.get(3).getData().get("text"));
        c.remove(3);
        assertNull(c.get(3));
        assertNotNull(c.get(2));
        c.clear();
        assertNull(c.get(2));
        // Hits are get(3) and get(2) (2). Misses are get(1), get(3) after remove and get(2) after
        // clear (3). Only the entry pushed out by the bound counts as an eviction (1).
        CacheStats s = c.getCacheStats();
        assertEquals(2, s.getHitCount());
        assertEquals(3, s.getMissCount());
        assertEquals(1, s.getEvictionCount());
    }
}
