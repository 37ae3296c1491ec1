package tsi.atom;

import core.traction.journal.atom.Project_;
import core.traction.sdk.UserContext;

import java.util.Map;

/**
 * A project of a TSI<i>db</i> journal, read from its project record.
 */
public final class TsiDbProject extends Project_ {

    private final Map<String, String> record;

    TsiDbProject(Map<String, String> record) {
        this.record = record;
    }

    @Override
    public int getId() {
        return Integer.parseInt(record.get("id"));
    }

    @Override
    public String getName() {
        return record.get("name");
    }

    /**
     * A project that has a record is valid.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isActive() {
        return Boolean.parseBoolean(record.get("active"));
    }

    @Override
    public boolean userCanSee(UserContext userContext) {
        return userContext.user().createSecurityManager().checkAccessQ(this);
    }

    @Override
    public String toString() {
        return getName();
    }
}
