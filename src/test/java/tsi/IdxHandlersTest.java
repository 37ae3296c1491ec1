/*
 * Writes records through each index handler type, reopens the handler and checks that they read
 * back the same. It then frees the record and checks after another reopen that it is gone. The
 * shared roundTrip method drives every handler the same way through an opener lambda, so each step
 * starts from a fresh handler over the same file. The page-name-history handler also has its block
 * count computed first, and that count is used as the record size.
 */
package tsi;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.datamgr.dataHandler;
import tsi.journal.dbdriver;

class IdxHandlersTest {

    /**
     * Stands in for Supplier because opening a handler may throw IOException, which Supplier.get
     * cannot declare.
     */
    private interface Open<T> {
        dataHandler<T> open() throws IOException;
    }

    /**
     * Writes in as record 3, reads it back after a reopen, frees it and checks after another reopen
     * that it and the never written record 1 are absent.
     */
    private static <T> T roundTrip(Open<T> open, int sz, T in, Supplier<T> out) throws IOException {
        dataHandler<T> h = open.open();
        h.write(3, sz, sz, in, false);
        h.close();
        // Reopening makes the read come from the file rather than from anything the first handler
        // kept in memory.
        h = open.open();
        T got = out.get();
        h.read(3, got);
        assertEquals(sz, h.getCount(3));
        h.free(3);
        h.close();
        h = open.open();
        assertEquals(0, h.getCount(3));
        // Record 1 was never written and must report a count of 0, the same as a freed record.
        assertEquals(0, h.getCount(1));
        h.close();
        return got;
    }

    @Test
    void handlersKeepRecordsAcrossReopen(@TempDir File dir) throws IOException {
        // The index handlers built below work against tsiDb.iodriver, which is static, so it is
        // pointed at the temporary folder before any handler is opened.
        tsiDb.iodriver = new dbdriver(dir);
        journal_entry e = new journal_entry();
        e.offset = 40;
        assertEquals(40, roundTrip(() -> new idx_je("je", false), 1, Arrays.asList(e), ArrayList::new).get(0).offset);

        meta_entry m = new meta_entry();
        meta_entry m2 = new meta_entry();
        m2.label = 4;
        List<meta_entry> ms = roundTrip(() -> new idx_me("me", false), 2, Arrays.asList(m, m2), ArrayList::new);
        assertEquals(4, ms.get(1).label);

        ref_item r = new ref_item();
        r.target = 9;
        assertEquals(9, roundTrip(() -> new idx_ri("ri", false), 1, Arrays.asList(r), ArrayList::new).get(0).target);
        assertEquals(Arrays.asList(7L, 8L), roundTrip(() -> new idx_etyp("etyp", false), 2, Arrays.asList(7L, 8L), ArrayList::new));

        ArrayList<int[]> ints = new ArrayList<int[]>(Arrays.asList(new int[] {4, 5}));
        // The container starts with one empty int array at index 0, which cannot hold two values,
        // so reading must put a new array {4, 5} in that slot.
        ArrayList<int[]> got = roundTrip(() -> new idx_int("int", false), 2, ints, () -> new ArrayList<int[]>(Arrays.asList(new int[0])));
        assertArrayEquals(new int[] {4, 5}, got.get(0));

        // 34 bytes: 9 blocks and 2 bytes of padding; operation 4 carries a new name, 39 bytes: 10
        // blocks and 1 byte of padding
        ArrayList<pagenamehistory> pns = new ArrayList<pagenamehistory>();
        for (String[] s : new String[][] {{"abcdef", null}, {"page", "other"}}) {
            pagenamehistory p = new pagenamehistory();
            // Operation 1 has no new name. Operation 4 is the record carrying newname "other".
            p.operation = (short) (s[1] == null ? 1 : 4);
            p.fqid = 6;
            p.name = s[0];
            p.newname = s[1];
            pns.add(p);
        }
        idx_pn pn = new idx_pn("pn", false);
        // 9 blocks for the first record plus 10 for the second give 19, which then serves as the
        // size passed to roundTrip.
        int sz = pn.calculateTotalBlocks(pns);
        assertEquals(19, sz);
        // This handler was opened only to size the records and is closed before roundTrip opens
        // its own on the same name.
        pn.close();
        ArrayList<pagenamehistory> back = roundTrip(() -> new idx_pn("pn", false), sz, pns, ArrayList::new);
        assertEquals(2, back.size());
        assertEquals("abcdef", back.get(0).name);
        assertEquals("other", back.get(1).newname);
        assertEquals(6, back.get(1).fqid);

        // idx_meta is driven with null data and a null container, so only the counts (5 after
        // writing, 0 after freeing) are checked.
        roundTrip(() -> new idx_meta("meta", false), 5, null, () -> null);
    }
}
