package tsi.datamgr;

/**
 * Where record id lies in a data file: length blocks at offset.
 */
final class node {
    final int length;
    final long offset;
    final int id;

    node(int length, long offset, int id) {
        this.length = length;
        this.offset = offset;
        this.id = id;
    }
}
