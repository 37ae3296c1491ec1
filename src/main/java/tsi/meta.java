package tsi;

import com.bralatix.sdk.props.NativeTypeConversion;

import core.traction.journal.EntryInfo;
import core.traction.journal.admin.RebuildIndicesException;
import core.traction.util.journal.TsiDbReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import tsi.datamgr.dataHandler;
import tsi.sdk.JournalRequest_;

/**
 * <p>
 * The indices of the open journal. An entry version is indexed under the number of its record
 * (its line in the record file) in je, me (its labels), ri (its references) and int (the users
 * it mentions); gje lists the versions under the number of the first version, etyp the fqids of
 * an entry type under its id. The count of meta is the number of records indexed.
 * </p>
 */
public class meta {
    private final File records;
    final idx_je je;
    final idx_gje gje;
    final idx_me me;
    final idx_ri ri;
    final idx_etyp etyp;
    final idx_int mentions;
    final idx_pn pn;
    final idx_meta count;
    private final Map<Long, Integer> recnos = new ConcurrentHashMap<Long, Integer>();

    meta(File dir, boolean rebuild) throws IOException {
        records = new File(dir, tsiDb.RECORDS);
        je = new idx_je("je", rebuild);
        gje = new idx_gje("gje", this, rebuild);
        me = new idx_me("me", rebuild);
        ri = new idx_ri("ri", rebuild);
        etyp = new idx_etyp("etyp", rebuild);
        mentions = new idx_int("int", rebuild);
        pn = new idx_pn("pn", rebuild);
        count = new idx_meta("meta", rebuild);
        count.setExpansionFactor(2);
        for (int i = 0, n = count.getCount(0); i < n; i++) {
            journal_entry e = readEntry(i);
            if (e != null) recnos.put(e.fqid, i);
        }
    }

    public journal_entry getJournalEntry(long fqid) throws IOException {
        Integer r = recnos.get(fqid);
        return r == null ? null : readEntry(r);
    }

    /**
     * The index's information on entry fqid. The flag does not change it.
     *
     * @throws IOException if the entry is not indexed
     */
    public EntryInfo<?, ?, ?, ?, ?, ?, ?> getEntryInfo(long fqid, boolean flag) throws IOException {
        journal_entry e = getJournalEntry(fqid);
        if (e == null) throw new IOException("No entry " + fqid);
        return () -> new Date(e.date);
    }

    private journal_entry readEntry(int recno) throws IOException {
        List<journal_entry> l = new ArrayList<journal_entry>(1);
        je.read(recno, l);
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Adds the grammar records of entry fqid to grammars, leaving out the pre and annotate kinds
     * unless includePreAndAnnotate.
     */
    public void findGrammarsRecords(long fqid, Vector<AbstractGrammar> grammars, boolean includePreAndAnnotate) throws IOException {
        journal_entry e = getJournalEntry(fqid);
        if (e == null) return;
        try (RandomAccessFile f = new RandomAccessFile(records, "r")) {
            f.seek(e.offset + e.length + 1);
            BufferedReader in = new BufferedReader(new InputStreamReader(Channels.newInputStream(f.getChannel()), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                Map<String, String> r = record(line);
                if (r == null || !"grammar".equals(r.get("type")) || !String.valueOf(fqid).equals(r.get("entry"))) continue;
                String kind = r.get("kind");
                if (includePreAndAnnotate || !("pre".equals(kind) || "annotate".equals(kind))) {
                    grammars.add(new AbstractGrammar(r) {});
                }
            }
        }
    }

    /**
     * Adds the entries that are not in full text yet to it.
     */
    public void makeFtCurrent(JournalRequest_ jreq, boolean createTempRAMDir) throws IOException {
        throw new UnsupportedOperationException("issue 3");
    }

    private static Map<String, String> record(String line) {
        Map<String, String> r = new HashMap<String, String>();
        return NativeTypeConversion.string2map(line, r) ? r : null;
    }

    /** @return the number of records newly indexed */
    synchronized int indexNewRecords() throws IOException, RebuildIndicesException {
        int from = count.getCount(0);
        TsiDbReader<meta, Map<String, String>, RebuildIndicesException> reader =
            new TsiDbReader<meta, Map<String, String>, RebuildIndicesException>("tsidb-incremental-rebuild", records) {
                @Override
                protected Map<String, String> parse(String line) {
                    return record(line);
                }

                @Override
                protected void process(meta m, int recno, long offset, int length, Map<String, String> r) throws IOException, RebuildIndicesException {
                    m.index(recno, offset, length, r);
                }
            };
        int n = reader.read(this, from);
        count.write(0, n, 0, null, false);
        flush();
        return n - from;
    }

    private void index(int recno, long offset, int length, Map<String, String> r) throws IOException, RebuildIndicesException {
        if ("entry".equals(r.get("type"))) {
            try {
                indexEntry(recno, offset, length, r);
            }
            catch (RuntimeException e) {
                throw new RebuildIndicesException("Entry record " + recno + " cannot be indexed: " + e, e);
            }
        }
        count.write(0, recno + 1, 0, null, false);
    }

    private void indexEntry(int recno, long offset, int length, Map<String, String> r) throws IOException {
        journal_entry e = new journal_entry();
        e.fqid = Long.parseLong(r.get("fqid"));
        e.original = number(r, "original", e.fqid);
        e.date = number(r, "date", 0);
        e.offset = offset;
        e.length = length;
        e.recno = recno;
        e.project = NativeTypeConversion.stringToInt(r.get("project"), -1);
        e.author = NativeTypeConversion.stringToInt(r.get("author"), -1);
        e.flags = "true".equals(r.get("erased")) ? journal_entry.ERASED : 0;
        List<journal_entry> l = Arrays.asList(e);
        je.write(recno, 1, 1, l, false);
        recnos.put(e.fqid, recno);
        int first = recnos.getOrDefault(e.original, recno);
        gje.write(first, gje.getCount(first) + 1, 1, l, true);

        List<meta_entry> labels = new ArrayList<meta_entry>();
        for (String id : list(r.get("labels"))) {
            meta_entry m = new meta_entry();
            m.fqid = m.source = e.fqid;
            m.date = e.date;
            m.label = id(id);
            m.author = e.author;
            labels.add(m);
        }
        write(me, recno, labels);

        List<ref_item> refs = new ArrayList<ref_item>();
        for (String ref : list(r.get("refs"))) {
            int colon = ref.indexOf(':');
            ref_item i = new ref_item();
            i.type = id(ref.substring(0, Math.max(0, colon)));
            i.target = Long.parseLong(ref.substring(colon + 1));
            i.date = e.date;
            i.author = e.author;
            refs.add(i);
        }
        write(ri, recno, refs);

        List<String> ids = list(r.get("mentions"));
        ArrayList<int[]> users = new ArrayList<int[]>();
        users.add(ids.stream().mapToInt(meta::id).toArray());
        if (!ids.isEmpty()) mentions.write(recno, ids.size(), ids.size(), users, false);

        if (r.get("etype") != null) {
            int t = id(r.get("etype"));
            etyp.write(t, etyp.getCount(t) + 1, 1, Arrays.asList(e.fqid), true);
        }
    }

    private static <T> void write(dataHandler<List<T>> h, int recno, List<T> l) throws IOException {
        if (!l.isEmpty()) h.write(recno, l.size(), l.size(), l, false);
    }

    private static List<String> list(String s) {
        return s == null || s.isEmpty() ? new ArrayList<String>() : Arrays.asList(s.split(","));
    }

    private static int id(String s) {
        return Integer.parseInt(s.trim());
    }

    private static long number(Map<String, String> r, String key, long dflt) {
        String s = r.get(key);
        return s == null ? dflt : Long.parseLong(s.trim());
    }

    void flush() throws IOException {
        for (dataHandler<?> h : handlers()) h.flush();
    }

    void close() throws IOException {
        for (dataHandler<?> h : handlers()) h.close();
    }

    private List<dataHandler<?>> handlers() {
        return Arrays.<dataHandler<?>>asList(je, gje, me, ri, etyp, mentions, pn, count);
    }
}
