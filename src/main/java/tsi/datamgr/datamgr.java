package tsi.datamgr;

import com.bralatix.sdk.util.BufferedRandomAccessFile;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stores the numbered records of one {@link dataHandler} in a data file. An {@link allocnode_f}
 * table maps a record index to its place: an int holding the capacity in blocks, then the blocks.
 * A record that outgrows its capacity moves to the end of the file, with its size times the
 * expansion factor plus the spare blocks as its new capacity; the old space is not reused.
 * During a handler's writeBlock and readBlock this is the stream the blocks go through.
 */
public class datamgr {
    private final BufferedRandomAccessFile data;
    private final BufferedRandomAccessFile map;
    private final allocnode_f nodes;
    private final int spare;
    private volatile double expansion = 1;
    private boolean readOnly;
    private ByteBuffer buf;

    /**
     * @param usedsize   passed to the allocation table
     * @param unusedsize spare blocks given to a record beyond its size when it is placed
     * @param rebuild    starts from empty files
     */
    public datamgr(File dataFile, File mapFile, boolean rebuild, int usedsize, int unusedsize) throws IOException {
        data = new BufferedRandomAccessFile(dataFile, "rw");
        map = new BufferedRandomAccessFile(mapFile, "rw");
        if (rebuild) {
            data.setLength(0);
            map.setLength(0);
        }
        nodes = new allocnode_f(usedsize, rebuild, map);
        spare = unusedsize;
    }

    /**
     * Makes record idx sz blocks long and lets h write cnt blocks of o into it: at its end when
     * appending (the blocks before stay), else from its start.
     */
    public synchronized <T> void write(dataHandler<T> h, int idx, int sz, int cnt, T o, boolean append) throws IOException {
        if (readOnly) throw new IOException("read only");
        int bs = h.computeBlockSize();
        int from = append ? sz - cnt : 0;
        node n = (node) nodes.get(idx);
        long at;
        if (n != null && capacity(n) >= sz) {
            at = n.offset;
        }
        else {
            int cap = (int) (sz * expansion) + spare;
            at = data.length();
            data.setLength(at + 4 + (long) cap * bs);
            data.seek(at);
            data.writeInt(cap);
            if (n != null && from > 0) {
                byte[] old = new byte[Math.min(from, n.length) * bs];
                data.seek(n.offset + 4);
                data.readFully(old);
                data.seek(at + 4);
                data.write(old);
            }
        }
        buf = ByteBuffer.allocate(cnt * bs);
        h.writeBlock(this, cnt, o);
        data.seek(at + 4 + (long) from * bs);
        data.write(buf.array());
        nodes.put(idx, new node(sz, at, idx));
    }

    /** Lets h read all blocks of record index into o; an absent record adds nothing. */
    public synchronized <T> void read(dataHandler<T> h, int index, T o) throws IOException {
        node n = (node) nodes.get(index);
        if (n != null) readat(h, index, n.length, 0, n.length * h.computeBlockSize(), o);
    }

    /**
     * Lets h read n blocks into o from the given bytes of record dofs, starting at its block bofs.
     */
    public synchronized <T> void readat(dataHandler<T> h, int dofs, int n, int bofs, int bytes, T o) throws IOException {
        node nd = (node) nodes.get(dofs);
        if (nd == null) return;
        int bs = h.computeBlockSize();
        byte[] b = new byte[Math.max(0, Math.min(bytes, (nd.length - bofs) * bs))];
        data.seek(nd.offset + 4 + (long) bofs * bs);
        data.readFully(b);
        buf = ByteBuffer.wrap(b);
        h.readBlock(this, n, o);
    }

    /** @return the number of blocks of record n, 0 if it is absent */
    public synchronized <T> int getCount(dataHandler<T> h, int n) {
        node nd = (node) nodes.get(n);
        return nd == null ? 0 : nd.length;
    }

    private int capacity(node n) throws IOException {
        data.seek(n.offset);
        return data.readInt();
    }

    /** Makes this store read only until {@link #makeRW()}. */
    public synchronized void lock(datamgr lockfn, Object o) {
        readOnly = true;
    }

    public void setExpansionFactor(double ex) {
        expansion = Math.max(1, ex);
    }

    public synchronized void makeRW() {
        readOnly = false;
    }

    /** Removes record i; it reads as absent afterwards. */
    public synchronized void free(int i) throws IOException {
        if (readOnly) throw new IOException("read only");
        node n = (node) nodes.get(i);
        if (n != null) nodes.remove(n);
    }

    public synchronized void flush() throws IOException {
        nodes.flush();
        data.getChannel().force(false);
        map.getChannel().force(false);
    }

    public synchronized void close() throws IOException {
        try {
            data.close();
        }
        finally {
            map.close();
        }
    }

    public void put(byte b) {
        buf.put(b);
    }

    public void putShort(short s) {
        buf.putShort(s);
    }

    public void putInt(int i) {
        buf.putInt(i);
    }

    public void putLong(long l) {
        buf.putLong(l);
    }

    public byte get() {
        return buf.get();
    }

    public short getShort() {
        return buf.getShort();
    }

    public int getInt() {
        return buf.getInt();
    }

    public long getLong() {
        return buf.getLong();
    }
}
