package tsi;

import core.traction.journal.admin.RebuildIndicesException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import tsi.journal.dbdriver;
import tsi.sdk.JournalRequest_;

/**
 * <p>
 * The open TSI<i>db</i> journal: a directory holding the record file {@link #RECORDS} and its
 * indices in <code>index/</code>.
 * </p>
 * <p>
 * Each line of the record file is a map encoded with
 * {@link com.bralatix.sdk.props.NativeTypeConversion#map2string}. An entry (type=entry) has
 * fqid, project and author (ids), date (milliseconds), original (the fqid of its first version,
 * for later versions), labels and mentions (comma-separated ids), refs (comma-separated
 * type:fqid), etype (an id), erased (true or false) and text. A grammar record (type=grammar)
 * names its entry's fqid under entry and its kind under kind. A reclassify record
 * (type=reclassify) changes the labels of entry version fqid: add and remove (comma-separated ids).
 * A project (type=project) has id, name and active (true or false); a user (type=user) id, name,
 * password, email and, under read, post, reclassify and admin, the comma-separated ids of the
 * projects where it has that right; a label (type=label) id, project and name; a subscription
 * (type=subscription) user and either entry (the fqid of a first version) or project.
 * </p>
 */
public final class tsiDb {
    public static final String RECORDS = "records.txt";

    public static dbdriver iodriver;
    public static meta Meta;

    private tsiDb() {
    }

    /**
     * Opens the journal in dir, closing the one open before; rebuild starts the indices from
     * empty files.
     */
    public static synchronized void open(File dir, boolean rebuild) throws IOException {
        close();
        iodriver = new dbdriver(new File(dir, "index"));
        Meta = new meta(dir, rebuild);
    }

    public static synchronized void close() throws IOException {
        if (Meta != null) {
            Meta.close();
        }
        Meta = null;
        iodriver = null;
    }

    /**
     * Appends record to the record file and indexes it.
     *
     * @return its record number
     */
    public static synchronized int append(Map<String, String> record) throws IOException, RebuildIndicesException {
        return Meta.append(record);
    }

    /**
     * Indexes the records that are not indexed yet.
     */
    public static synchronized void incrementalRebuildOnStartup(JournalRequest_ jreq) throws IOException, RebuildIndicesException {
        if (Meta == null) {
            throw new RebuildIndicesException("No journal is open");
        }
        Meta.indexNewRecords();
    }
}
