package tsi;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.props.NativeTypeConversion;
import com.google.common.eventbus.Subscribe;

import core.traction.Engine;
import core.traction.journal.JournalWriteReadyEvent;
import core.traction.util.journal.TsiDbReader;
import core.traction.util.journal.TsiDbReaderLog;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.admin.ServerAdmin;

class tsiDbTest {
    @TempDir
    File dir;
    File journal;

    private static Map<String, String> rec(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private void add(String... lines) throws IOException {
        Files.write(new File(journal, tsiDb.RECORDS).toPath(), Arrays.asList(lines), StandardCharsets.UTF_8,
            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static String entry(long fqid, long original, String text, String... more) {
        Map<String, String> m = rec("type", "entry", "fqid", "" + fqid, "original", "" + original, "date", "" + fqid * 1000, "author", "2", "text", text);
        m.putAll(rec(more));
        return NativeTypeConversion.map2string(m, false);
    }

    private String logs() throws IOException {
        StringBuilder s = new StringBuilder();
        for (File f : new File(dir, "logs").listFiles()) s.append(Files.readString(f.toPath()));
        return s.toString();
    }

    @BeforeEach
    void journal() throws IOException {
        Engine.config = p -> new File(dir, p);
        journal = new File(dir, "journal");
        journal.mkdirs();
        add(NativeTypeConversion.map2string(rec("type", "project", "id", "1", "name", "P"), false),
            entry(1, 1, "hello world", "labels", "3,4", "refs", "1:7", "mentions", "2,5", "etype", "6"),
            NativeTypeConversion.map2string(rec("type", "grammar", "entry", "1", "kind", "pre"), false),
            NativeTypeConversion.map2string(rec("type", "grammar", "entry", "1", "kind", "annotate"), false),
            NativeTypeConversion.map2string(rec("type", "grammar", "entry", "1", "kind", "link"), false),
            entry(2, 1, "hello again"));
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
        m.ri.read(m.getJournalEntry(1).recno, refs);
        assertEquals(7, refs.get(0).target);
        List<Long> typed = new ArrayList<Long>();
        m.etyp.read(6, typed);
        assertEquals(Arrays.asList(1L), typed);
        assertEquals("P", m.getRecords("project").get(0).get("name"));
        assertEquals("hello again", m.getRecord(2).get("text"));

        assertEquals(6, tsiDb.append(rec("type", "reclassify", "fqid", "1", "add", "8", "remove", "3")));
        assertArrayEquals(new int[] {4, 8}, m.getLabels(1));

        add(entry(3, 1, "third"));
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        assertTrue(logs().contains("1 records processed, 8 in all"));
        assertEquals(3, tsiDb.Meta.getVersions(1).size());
        assertArrayEquals(new int[] {4, 8}, tsiDb.Meta.getLabels(1));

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
        assertEquals("s e", seen.toString().trim().replaceAll("\\s+", " "));
    }

    @Test
    void badRecordsAreSkippedOrStopTheRebuild() throws IOException {
        add("%zz", entry(3, 3, "ok"));
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        assertTrue(logs().contains("Record 6 cannot be read, skipped"));
        assertNotNull(tsiDb.Meta.getJournalEntry(3));
        assertFalse(ServerAdmin.getFailedToInit());

        add("type=entry&fqid=x");
        new IncrementalRebuildTask().run();
        assertTrue(ServerAdmin.getFailedToInit());
    }

    @Test
    void backgroundFtBuildAddsEachEntryOnce() throws Exception {
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        new BackgroundFtBuildTask().run();
        ftsearch ft = tsiDb.Meta.getFtwrapper().getFtsearch();
        assertEquals(Arrays.asList(1L, 2L), ft.search("Hello"));
        long when = tsiDb.Meta.getJournalEntry(1).ftdate;
        assertNotEquals(0, when);

        add(entry(3, 1, "hello three"));
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        new BackgroundFtBuildTask().run();
        new BackgroundFtBuildTask().run();
        assertEquals(when, tsiDb.Meta.getJournalEntry(1).ftdate);
        assertEquals(3, tsiDb.Meta.getFtwrapper().getFtsearch().search("hello").size());
        assertEquals(Arrays.asList(3L), tsiDb.Meta.getFtwrapper().getFtsearch().search("three"));
    }

    @Test
    void grammarVectorListsGrammarsOfTheEntry() throws IOException {
        tsiDb.open(journal, false);
        new IncrementalRebuildTask().run();
        GrammarVector all = new GrammarVector(1, true);
        assertEquals(Arrays.asList("pre", "annotate", "link"), all.getGrammars().stream().map(AbstractGrammar::getKind).collect(Collectors.toList()));
        assertEquals(66, all.bytesize());
        GrammarVector some = new GrammarVector(1, false);
        assertEquals("link", some.getGrammars().get(0).getKind());
        assertEquals(22, some.bytesize());
        assertEquals(0, new GrammarVector(2, true).bytesize());
    }
}
