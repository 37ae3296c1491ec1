/*
 * Indexes the journal's record file, which holds one string map per line, into block-stored
 * indices and answers lookups from them. Records come in through append, which writes a line and
 * indexes it, or through indexNewRecords, which indexes the lines past the stored count. Both go
 * through index, which handles entry and reclassify records and moves the count on. An in-memory
 * map from fqid to record number, rebuilt from je at construction, keys every lookup, and record
 * text is read back from the file by offset and length. makeFtCurrent adds unindexed entries to
 * full text and stamps their ftdate.
 */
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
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
    private final LuceneFtWrapper ft;
    /**
     * Holds only entry records, so a fqid that is missing here counts as not indexed. If two
     * records share a fqid, the later one wins.
     */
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
        ft = new LuceneFtWrapper(new File(dir, "ft"));
        // Rebuilds recnos by reading each record's je block. Records that are not entries give no
        // journal_entry and are skipped.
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
        // The returned info carries only the date, taken from the journal_entry read now.
        return () -> new Date(e.date);
    }

    /** @return the indexed entry versions in record order */
    public List<journal_entry> getJournalEntries() throws IOException {
        List<journal_entry> l = new ArrayList<journal_entry>();
        // The TreeSet sorts the record numbers and drops duplicates, which gives record order.
        for (int r : new TreeSet<Integer>(recnos.values())) l.add(readEntry(r));
        return l;
    }

    /** @return the versions of the entry whose first version is original, oldest first */
    public List<journal_entry> getVersions(long original) throws IOException {
        List<journal_entry> l = new ArrayList<journal_entry>();
        Integer r = recnos.get(original);
        // The lookup uses the record number of the first version, since indexEntry appends every
        // later version to that gje record.
        if (r != null) gje.read(r, l);
        return l;
    }

    /** @return the ids of the labels of entry version fqid */
    public int[] getLabels(long fqid) throws IOException {
        List<meta_entry> l = new ArrayList<meta_entry>();
        Integer r = recnos.get(fqid);
        if (r != null) me.read(r, l);
        return l.stream().mapToInt(m -> m.label).toArray();
    }

    /** @return the ids of the users that entry version fqid mentions */
    public int[] getMentions(long fqid) throws IOException {
        // The list is seeded with one empty array, so get(0) still works for an entry that
        // mentions no one and has no int record.
        ArrayList<int[]> l = new ArrayList<int[]>(Arrays.asList(new int[0]));
        Integer r = recnos.get(fqid);
        if (r != null) mentions.read(r, l);
        return l.get(0);
    }

    /** @return the record of entry version fqid, null if it is not indexed */
    public Map<String, String> getRecord(long fqid) throws IOException {
        journal_entry e = getJournalEntry(fqid);
        if (e == null) return null;
        // e.length leaves out the newline, because append stores line.length - 1.
        byte[] b = new byte[e.length];
        try (RandomAccessFile f = new RandomAccessFile(records, "r")) {
            f.seek(e.offset);
            f.readFully(b);
        }
        // record gives null for a line that cannot be parsed as a map.
        return record(new String(b, StandardCharsets.UTF_8));
    }

    /** @return the records of the type, in file order */
    public List<Map<String, String>> getRecords(String type) throws IOException {
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        if (!records.exists()) return l;
        // The whole file is read into memory on every call.
        for (String line : Files.readAllLines(records.toPath(), StandardCharsets.UTF_8)) {
            Map<String, String> r = record(line);
            if (r != null && type.equals(r.get("type"))) l.add(r);
        }
        return l;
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
            // Starts just past the entry's line and its newline, so only records written after the
            // entry are scanned, up to the end of the file.
            f.seek(e.offset + e.length + 1);
            BufferedReader in = new BufferedReader(new InputStreamReader(Channels.newInputStream(f.getChannel()), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                Map<String, String> r = record(line);
                // The entry field must equal the decimal text of fqid exactly, so "0042" does not
                // match 42.
                if (r == null || !"grammar".equals(r.get("type")) || !String.valueOf(fqid).equals(r.get("entry"))) continue;
                String kind = r.get("kind");
                // For example, with includePreAndAnnotate false, kinds "pre" and "annotate" are
                // dropped; any other kind, or none at all, is kept.
                if (includePreAndAnnotate || !("pre".equals(kind) || "annotate".equals(kind))) {
                    grammars.add(new AbstractGrammar(r) {});
                }
            }
        }
    }

    /**
     * Adds the entries that are not in full text yet to it.
     */
    public synchronized void makeFtCurrent(JournalRequest_ jreq, boolean createTempRAMDir) throws IOException {
        List<journal_entry> added = new ArrayList<journal_entry>();
        for (journal_entry e : getJournalEntries()) {
            // An ftdate of 0 means the entry is not in full text yet; a stamped entry is skipped
            // on later calls.
            if (e.ftdate != 0) continue;
            ft.add(jreq, new entry(e.fqid, getRecord(e.fqid)));
            e.ftdate = System.currentTimeMillis();
            added.add(e);
        }
        // je is rewritten only after ft.flush returns. If adding or flushing throws, no entry is
        // stamped and all of them are offered again next time.
        ft.flush(createTempRAMDir);
        // Overwrites the one-block je record at the same record number, now with the new ftdate.
        for (journal_entry e : added) je.write(e.recno, 1, 1, Arrays.asList(e), false);
        flush();
    }

    private static Map<String, String> record(String line) {
        Map<String, String> r = new HashMap<String, String>();
        return NativeTypeConversion.string2map(line, r) ? r : null;
    }

    /** @return the number of records newly indexed */
    synchronized int indexNewRecords() throws IOException, RebuildIndicesException {
        // Records below the stored count are already indexed, so reading starts at that record
        // number.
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
        // The value returned by read is stored as the new count, and n - from is how many records
        // were new.
        count.write(0, n, 0, null, false);
        flush();
        return n - from;
    }

    /** Appends r to the record file and indexes it; returns its record number. */
    synchronized int append(Map<String, String> r) throws IOException, RebuildIndicesException {
        // The new record number is the current count, which assumes every line already in the file
        // has been indexed.
        int recno = count.getCount(0);
        byte[] line = (NativeTypeConversion.map2string(r, false) + "\n").getBytes(StandardCharsets.UTF_8);
        long offset;
        try (RandomAccessFile f = new RandomAccessFile(records, "rw")) {
            offset = f.length();
            f.seek(offset);
            f.write(line);
        }
        // Indexing runs after the line is on disk. If it throws, the line stays in the file but
        // the count does not move on.
        index(recno, offset, line.length - 1, r);
        flush();
        return recno;
    }

    private void index(int recno, long offset, int length, Map<String, String> r) throws IOException, RebuildIndicesException {
        String type = r.get("type");
        // Any other record type is not indexed here but still moves the count on.
        if ("entry".equals(type) || "reclassify".equals(type)) {
            try {
                if ("entry".equals(type)) indexEntry(recno, offset, length, r);
                else reclassify(r);
            }
            catch (RuntimeException e) {
                // Bad numbers, a missing fqid, or a reclassify for an unknown fqid all surface
                // here as runtime exceptions, wrapped with the record number.
                throw new RebuildIndicesException("Record " + recno + " cannot be indexed: " + e, e);
            }
        }
        // Setting the count to recno + 1 after each record keeps count.getCount(0) equal to the
        // number of records processed.
        count.write(0, recno + 1, 0, null, false);
    }

    private void indexEntry(int recno, long offset, int length, Map<String, String> r) throws IOException {
        journal_entry e = new journal_entry();
        e.fqid = Long.parseLong(r.get("fqid"));
        // An entry without "original" is its own first version.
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
        // recnos.put comes first, so a first version falls back to its own record number. Example:
        // version one at record 3 and version two at record 9 with original set to version one's
        // fqid; version two becomes the second block of gje record 3.
        int first = recnos.getOrDefault(e.original, recno);
        gje.write(first, gje.getCount(first) + 1, 1, l, true);

        List<meta_entry> labels = new ArrayList<meta_entry>();
        addLabels(labels, list(r.get("labels")), e.fqid, e.date, e.author);
        write(me, recno, labels);

        List<ref_item> refs = new ArrayList<ref_item>();
        for (String ref : list(r.get("refs"))) {
            // Each ref reads TYPE:TARGET, so "7:1234" gives type 7 and target 1234. A ref without
            // a colon leaves the type text empty, and id then throws.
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
        // No int record is written when the entry mentions no one. Otherwise the single array is
        // written as ids.size() blocks.
        if (!ids.isEmpty()) mentions.write(recno, ids.size(), ids.size(), users, false);

        if (r.get("etype") != null) {
            int t = id(r.get("etype"));
            // The fqid is appended as one more block to the record of entry type t.
            etyp.write(t, etyp.getCount(t) + 1, 1, Arrays.asList(e.fqid), true);
        }
    }

    private void reclassify(Map<String, String> r) throws IOException {
        long fqid = number(r, "fqid", 0);
        // Unboxing throws NullPointerException when the fqid has no entry record; index wraps that
        // error.
        int recno = recnos.get(fqid);
        List<meta_entry> labels = new ArrayList<meta_entry>();
        me.read(recno, labels);
        List<String> add = list(r.get("add")), remove = list(r.get("remove"));
        // Labels that are being added are removed first too. Re-adding a label therefore replaces
        // its old meta_entry with one carrying this record's date and author, instead of
        // duplicating it.
        labels.removeIf(m -> remove.contains(String.valueOf(m.label)) || add.contains(String.valueOf(m.label)));
        addLabels(labels, add, fqid, number(r, "date", 0), NativeTypeConversion.stringToInt(r.get("author"), -1));
        // An empty list frees the record, because write skips empty lists and would leave the old
        // labels in place.
        if (labels.isEmpty()) me.free(recno);
        else write(me, recno, labels);
    }

    private static void addLabels(List<meta_entry> labels, List<String> ids, long fqid, long date, int author) {
        for (String id : ids) {
            meta_entry m = new meta_entry();
            m.fqid = m.source = fqid;
            m.date = date;
            m.label = id(id);
            m.author = author;
            labels.add(m);
        }
    }

    private static <T> void write(dataHandler<List<T>> h, int recno, List<T> l) throws IOException {
        // Size and count are equal, so the list replaces the record from its start. An empty list
        // writes nothing and leaves any earlier record untouched.
        if (!l.isEmpty()) h.write(recno, l.size(), l.size(), l, false);
    }

    private static List<String> list(String s) {
        // Items are not trimmed here; id trims them before parsing, but the ref target is parsed
        // untrimmed.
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
        // Full text is closed after all the block indices.
        ft.close();
    }

    private List<dataHandler<?>> handlers() {
        // This order is the order in which flush and close reach the handlers, with the count
        // last.
        return Arrays.<dataHandler<?>>asList(je, gje, me, ri, etyp, mentions, pn, count);
    }
}
