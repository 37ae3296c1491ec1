package tsi;

import tsi.datamgr.datamgr;

/**
 * A label on an entry version: 34 bytes, one {@link idx_me} block.
 */
public final class meta_entry {
    public long fqid;
    /** The record that put the label on, and when. */
    public long source;
    public long date;
    public int label;
    public int author;
    public short flags;

    void write(datamgr dm) {
        dm.putLong(fqid);
        dm.putLong(source);
        dm.putLong(date);
        dm.putInt(label);
        dm.putInt(author);
        dm.putShort(flags);
    }

    static meta_entry read(datamgr dm) {
        meta_entry me = new meta_entry();
        me.fqid = dm.getLong();
        me.source = dm.getLong();
        me.date = dm.getLong();
        me.label = dm.getInt();
        me.author = dm.getInt();
        me.flags = dm.getShort();
        return me;
    }
}
