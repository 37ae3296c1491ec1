/*
 * Checks that RawResultList rejects null results with a NullPointerException whose message is
 * "results".
 */
package tsi.sdk;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RawResultListTest {

    @Test
    void refusesNullResults() {
        assertEquals("results", assertThrows(NullPointerException.class, () -> new RawResultList(null, null, 0)).getMessage());
    }
}
