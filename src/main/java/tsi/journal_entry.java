package tsi;

import tsi.datamgr.datamgr;

/**
 * The index of one entry version: 58 bytes, one {@link idx_je} block.
 */
public final class journal_entry {
    public static final short ERASED = 1;

    public long fqid;
    /** The fqid of the first version, this one's own for a first version. */
    public long original;
    public long date;
    /** Where the entry's record line starts in the record file, and its length in bytes. */
    public long offset;
    public int length;
    /** The index of this version in je, me, ri and int. */
    public int recno;
    public int project;
    public int author;
    public short flags;
    /** When the entry went into full text, 0 while it has not. */
    public long ftdate;

    void write(datamgr dm) {
        dm.putLong(fqid);
        dm.putLong(original);
        dm.putLong(date);
        dm.putLong(offset);
        dm.putInt(length);
        dm.putInt(recno);
        dm.putInt(project);
        dm.putInt(author);
        dm.putShort(flags);
        dm.putLong(ftdate);
    }

    static journal_entry read(datamgr dm) {
        journal_entry je = new journal_entry();
        je.fqid = dm.getLong();
        je.original = dm.getLong();
        je.date = dm.getLong();
        je.offset = dm.getLong();
        je.length = dm.getInt();
        je.recno = dm.getInt();
        je.project = dm.getInt();
        je.author = dm.getInt();
        je.flags = dm.getShort();
        je.ftdate = dm.getLong();
        return je;
    }
}
