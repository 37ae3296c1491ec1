package tsi;

import java.util.Map;

/**
 * A journal entry record: its fqid and its fields by name.
 */
public class entry {
    private final long fqid;
    private final Map<String, String> data;

    public entry(long fqid, Map<String, String> data) {
        this.fqid = fqid;
        this.data = data;
    }

    public long getFqid() {
        return fqid;
    }

    public BasicJournalRecordData createDataForCache() {
        return new BasicJournalRecordData(data);
    }
}
