package tsi;

/**
 * One change to a page name, as {@link idx_pn} stores it. newname is only kept for operations
 * with a bit of 0x14 set.
 */
public final class pagenamehistory {
    public long opDateRaw;
    public short operation;
    public long targetNameId;
    public long fqid;
    public String name;
    public String newname;
}
