package tsi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The data of a journal entry record, as an entry cache keeps it.
 */
public final class BasicJournalRecordData {
    private final Map<String, String> data;

    public BasicJournalRecordData(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
    }

    /** @return the record's fields by name */
    public Map<String, String> getData() {
        return data;
    }
}
