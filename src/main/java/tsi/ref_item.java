package tsi;

import tsi.datamgr.datamgr;

/**
 * A reference from an entry version to another entry: 24 bytes, one {@link idx_ri} block.
 */
public final class ref_item {
    public long target;
    public long date;
    public int type;
    public int author;

    void write(datamgr dm) {
        dm.putLong(target);
        dm.putLong(date);
        dm.putInt(type);
        dm.putInt(author);
    }

    static ref_item read(datamgr dm) {
        ref_item ri = new ref_item();
        ri.target = dm.getLong();
        ri.date = dm.getLong();
        ri.type = dm.getInt();
        ri.author = dm.getInt();
        return ri;
    }
}
