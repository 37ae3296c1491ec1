/*
 * Checks the reference iterators over a grid of references. The grid is walked backwards from the
 * last cell of the last row, with empty cells skipped. reset and copy are exercised, the
 * significant-only variant drops one reference type, and an empty grid yields nothing. drain also
 * checks that nextReference returns null once the iterator is exhausted.
 */
package tsi.sdk;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.iter.ReferenceIterator;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReferenceIteratorTest {

    /**
     * Builds a reference whose type reports the given bit value, which is all the significant-only
     * iterator looks at.
     */
    private static Reference_ ref(int type) {
        return new Reference_(new ReferenceType_() {
            @Override
            public int getType() {
                return type;
            }
        });
    }

    private static List<Object> drain(ReferenceIterator it) {
        List<Object> ret = new ArrayList<>();
        while (it.hasNext()) {
            ret.add(it.next());
        }
        assertNull(it.nextReference());
        return ret;
    }

    @Test
    void walksTheGridBackwardsSkippingGaps() {
        Reference_ a = ref(0x1), b = ref(0x2), c = ref(0x8), d = ref(0x20);
        ReferenceGrid_ grid = new ReferenceGrid_(new Reference_[][] { { a, null, b }, { null, c, d } });

        ReferenceIterator all = new ReferenceAllIterator_(grid);
        // Rows {a, null, b} and {null, c, d} read backwards give d, c, b, a, with both nulls
        // skipped.
        assertEquals(List.of(d, c, b, a), drain(all));
        all.reset();
        assertSame(d, all.nextReference());
        // After reset and one nextReference, the copy still yields all four, so it does not carry
        // over the reference already taken.
        assertEquals(List.of(d, c, b, a), drain(all.copy()));

        // Only b, whose type is 0x2, is left out by the significant-only iterator.
        assertEquals(List.of(d, c, a), drain(new ReferenceAllSignificantIterator_(grid)));
        assertFalse(new ReferenceAllIterator_(new ReferenceGrid_(new Reference_[0][])).hasNext());
    }
}
