/*
 * Checks that reading one slot of a file-backed allocation-node table gives the right node while
 * another thread keeps rewriting a different slot. The test thread reads slot 1 for as long as the
 * writer runs, and any read that sees another slot's data fails the test.
 */
package tsi.datamgr;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.util.BufferedRandomAccessFile;

import java.io.File;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class allocnode_fTest {

    @Test
    void getReadsItsOwnSlotWhileAnotherThreadWrites(@TempDir File dir) throws Exception {
        try (BufferedRandomAccessFile f = new BufferedRandomAccessFile(new File(dir, "map"), "rw")) {
            allocnode_f nodes = new allocnode_f(0, true, f);
            nodes.put(0, new node(1, 10, 0));
            nodes.put(1, new node(2, 20, 1));
            CompletableFuture<Void> writer = CompletableFuture.runAsync(() -> {
                for (int i = 0; i < 100000; i++) nodes.put(0, new node(1, 10, 0));
            });
            // The check runs for as long as the writer does, so every read overlaps the concurrent
            // puts to slot 0.
            while (!writer.isDone()) {
                assertEquals(20, ((node) nodes.get(1)).offset);
            }
            // CompletableFuture.get rethrows any failure of the writer as an ExecutionException,
            // so a writer error fails the test.
            writer.get();
        }
    }
}
