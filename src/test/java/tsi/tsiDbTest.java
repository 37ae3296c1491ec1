/*
 * Exercises the tsiDb journal database over a temporary directory. Before each test, the engine
 * configuration and atom factory are pointed at that directory and six setup records are written,
 * one per line, to the records file. Each test then opens the database and runs
 * IncrementalRebuildTask before checking what the rebuild produced: entry metadata, versions,
 * labels, references, full-text counts, grammar vectors and log lines. The tests also cover
 * appended records, incremental against full rebuilds and bad records. After each test the
 * database is closed and ServerAdmin.cannotInitialize is called with null and false.
 */
package tsi;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.eventbus.Subscribe;

import core.traction.Engine;
import core.traction.journal.JournalWriteReadyEvent;
import core.traction.journal.atom.StaticForwardingAtomFactory;
import core.traction.util.journal.TsiDbReader;
import core.traction.util.journal.TsiDbReaderLog;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.FSDirectory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.admin.ServerAdmin;
import tsi.atom.TsiDbAtomFactory;
import tsi.config.StaticForwardingBootstrapConfiguration;

class tsiDbTest {
    @TempDir
    File dir;
    File journal;

    /**
     * Appends raw lines to the records file, creating it if needed, so tests can add records after
     * the six from setup.
     */
    private void add(String... lines) throws IOException {
        Files.write(new File(journal, tsiDb.RECORDS).toPath(), Arrays.asList(lines), StandardCharsets.UTF_8,
            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /**
     * Counts the documents in the Lucene index under journal/ft whose text field holds the exact
     * term.
     */
    private int ftCount(String word) throws IOException {
        try (DirectoryReader r = DirectoryReader.open(FSDirectory.open(new File(journal, "ft").toPath()))) {
            return new IndexSearcher(r).count(new TermQuery(new Term("text", word)));
        }
    }

    /**
     * Joins the text of every file in the logs directory; the checks use contains, so file order
     * does not matter.
     */
    private String logs() throws IOException {
        StringBuilder s = new StringBuilder();
        for (File f : new File(dir, "logs").listFiles()) s.append(Files.readString(f.toPath()));
        return s.toString();
    }

    @BeforeEach
    void journal() throws IOException {
        Engine.config = new StaticForwardingBootstrapConfiguration(p -> new File(dir, p));
        Engine.atoms = new StaticForwardingAtomFactory<>(new TsiDbAtomFactory(dir)) {};
        journal = new File(dir, "journal");
        journal.mkdirs();
        // Record numbers start at 0, so these six are records 0 to 5. Entry 2 names original=1,
        // making it a version of entry 1. The three grammar records all belong to entry 1.
        add("type=project&id=1&name=P",
            "type=entry&fqid=1&date=1000&text=hello world&labels=3,4&refs=1:7&mentions=2,5&etype=6",
            "type=grammar&entry=1&kind=pre",
            "type=grammar&entry=1&kind=annotate",
            "type=grammar&entry=1&kind=link",
            "type=entry&fqid=2&original=1&date=2000&text=hello again");
    }

    @AfterEach
    void close() throws IOException {
        tsiDb.close();
        ServerAdmin.cannotInitialize(null, false);
    }

    @Test
    void incrementalRebuildIndexesNewRecords() throws Exception {
        List<Object> posted = new ArrayList<Object>();
        Object listener = new Object() {
            @Subscribe
            public void ready(JournalWriteReadyEvent e) {
                posted.add(e);
            }
        };
        // The listener is registered before the rebuild so it catches the single
        // JournalWriteReadyEvent the rebuild posts.
        ServerAdmin.events.register(listener);
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        ServerAdmin.events.unregister(listener);
        assertEquals(1, posted.size());
        assertTrue(logs().contains("6 records processed, 6 in all"));

        meta m = tsiDb.Meta;
        assertEquals(2000, m.getEntryInfo(2, false).getDate().getTime());
        assertEquals(Arrays.asList(1L, 2L), m.getVersions(1).stream().map(e -> e.fqid).collect(Collectors.toList()));
        assertArrayEquals(new int[] {3, 4}, m.getLabels(1));
        assertArrayEquals(new int[] {2, 5}, m.getMentions(1));
        List<ref_item> refs = new ArrayList<ref_item>();
        // References are read by the record number of entry 1; the refs value 1:7 yields target 7.
        m.ri.read(m.getJournalEntry(1).recno, refs);
        assertEquals(7, refs.get(0).target);
        List<Long> typed = new ArrayList<Long>();
        // The entry-type index maps type 6 to fqid 1.
        m.etyp.read(6, typed);
        assertEquals(Arrays.asList(1L), typed);
        assertEquals("P", m.getRecords("project").get(0).get("name"));
        assertEquals("hello again", m.getRecord(2).get("text"));

        // append returns the new record's number, 6, right after 0 to 5. Adding 8 and removing 3
        // turns labels {3,4} into {4,8}.
        assertEquals(6, tsiDb.append(Map.of("type", "reclassify", "fqid", "1", "add", "8", "remove", "3")));
        assertArrayEquals(new int[] {4, 8}, m.getLabels(1));

        add("type=entry&fqid=3&original=1&text=third");
        // Reopening with false makes the rebuild process only the record added since then. The
        // total of 8 counts the setup six, the appended reclassify record and this one, and the
        // labels keep the reclassification.
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        assertTrue(logs().contains("1 records processed, 8 in all"));
        assertEquals(3, tsiDb.Meta.getVersions(1).size());
        assertArrayEquals(new int[] {4, 8}, tsiDb.Meta.getLabels(1));

        // Passing true rebuilds from scratch: all 8 records are processed, and the result matches
        // the incremental one.
        tsiDb.open(journal, true);
        new IncrementalRebuildTask().run();
        assertTrue(logs().contains("8 records processed, 8 in all"));
        assertEquals(3, tsiDb.Meta.getVersions(1).size());
        assertFalse(ServerAdmin.getFailedToInit());

        TsiDbReaderLog log = new TsiDbReaderLog(new TsiDbReader<Object, Object, Exception>("feeds", null) {
            protected Object parse(String line) {
                return null;
            }

            protected void process(Object c, int recno, long offset, int length, Object r) {
            }
        });
        StringWriter seen = new StringWriter();
        log.addWriter(seen);
        log.info.println("i");
        log.status.println("s");
        log.err.println("e");
        log.close();
        // Only status and err lines reach an added writer; the info line does not. Whitespace is
        // collapsed before comparing.
        assertEquals("s e", seen.toString().trim().replaceAll("\\s+", " "));
    }

    @Test
    void badRecordsAreSkippedOrStopTheRebuild() throws IOException {
        // The malformed line becomes record 6 and is logged and skipped, while the following
        // record is still indexed.
        add("%zz", "type=entry&fqid=3&text=ok");
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        assertTrue(logs().contains("Record 6 cannot be read, skipped"));
        assertNotNull(tsiDb.Meta.getJournalEntry(3));
        assertFalse(ServerAdmin.getFailedToInit());

        // A non-numeric fqid does more than skip a record: it stops the rebuild and sets the
        // failed-to-init flag.
        add("type=entry&fqid=x");
        new IncrementalRebuildTask().run();
        assertTrue(ServerAdmin.getFailedToInit());
    }

    @Test
    void backgroundFtBuildAddsEachEntryOnce() throws Exception {
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        new BackgroundFtBuildTask().run();
        assertEquals(2, ftCount("hello"));
        long when = tsiDb.Meta.getJournalEntry(1).ftdate;
        // A nonzero ftdate marks an entry as full-text indexed.
        assertNotEquals(0, when);

        add("type=entry&fqid=3&original=1&text=hello three");
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        new BackgroundFtBuildTask().run();
        // Running the background build twice leaves entry 1's ftdate unchanged and yields 3 hits,
        // so entries already indexed are not added again.
        new BackgroundFtBuildTask().run();
        assertEquals(when, tsiDb.Meta.getJournalEntry(1).ftdate);
        assertEquals(3, ftCount("hello"));
    }

    @Test
    void grammarVectorListsGrammarsOfTheEntry() throws IOException {
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        GrammarVector all = new GrammarVector(1, true);
        assertEquals(Arrays.asList("pre", "annotate", "link"), all.getGrammars().stream().map(AbstractGrammar::getKind).collect(Collectors.toList()));
        // The three grammars come back in record order and measure 66 bytes, against 22 for the
        // single grammar in the false case below.
        assertEquals(66, all.bytesize());
        GrammarVector some = new GrammarVector(1, false);
        assertEquals("link", some.getGrammars().get(0).getKind());
        assertEquals(22, some.bytesize());
        // Entry 2 has no grammar records, so its vector is empty.
        assertEquals(0, new GrammarVector(2, true).bytesize());
        assertTrue(new File(journal, tsiDb.RECORDS).delete());
        // The vector reads the records file when it is built, so deleting that file makes
        // construction throw.
        assertThrows(UncheckedIOException.class, () -> new GrammarVector(1, true));
    }
}
