package tsi.atom;

import core.traction.journal.atom.LabelName_;

/**
 * A label of a TSI<i>db</i> journal, read from its label record. Labels are equal when their ids
 * are.
 */
public final class TsiDbLabelName extends LabelName_ {

    private final int id;
    private final String name;
    private final TsiDbProject project;

    TsiDbLabelName(int id, String name, TsiDbProject project) {
        this.id = id;
        this.name = name;
        this.project = project;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public TsiDbProject getProject() {
        return project;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TsiDbLabelName && ((TsiDbLabelName) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
