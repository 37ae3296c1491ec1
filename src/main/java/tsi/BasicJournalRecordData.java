package tsi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The data of a journal entry record, as an entry cache keeps it.
 */
public final class BasicJournalRecordData {
    private final long fqid;
    private final Map<String, String> data;

    public BasicJournalRecordData(long fqid, Map<String, String> data) {
        this.fqid = fqid;
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
    }

    public long getFqid() {
        return fqid;
    }

    /** @return the record's fields by name */
    public Map<String, String> getData() {
        return data;
    }
}
