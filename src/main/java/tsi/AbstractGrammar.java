package tsi;

import java.util.Map;

/**
 * A grammar record attached to an entry: its fields by name, its kind under "kind".
 */
public abstract class AbstractGrammar {
    private final Map<String, String> record;

    protected AbstractGrammar(Map<String, String> record) {
        this.record = record;
    }

    public String getKind() {
        return record.get("kind");
    }
}
