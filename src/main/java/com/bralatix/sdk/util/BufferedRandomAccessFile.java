package com.bralatix.sdk.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A {@link RandomAccessFile} that can read ahead: {@link #filbuf(int)} fetches bytes at the file
 * pointer in one call, and the reads that follow take them from the buffer. Seeking or writing
 * drops what is left of it.
 */
public class BufferedRandomAccessFile extends RandomAccessFile {
    private byte[] buf = new byte[0];
    private int pos, end;

    public BufferedRandomAccessFile(File file, String mode) throws IOException {
        super(file, mode);
    }

    /** Reads up to n bytes at the file pointer into the buffer. */
    public void filbuf(int n) throws IOException {
        drop();
        if (buf.length < n) buf = new byte[n];
        end = Math.max(0, super.read(buf, 0, n));
    }

    private void drop() throws IOException {
        if (pos < end) super.seek(getFilePointer());
        pos = end = 0;
    }

    @Override
    public int read() throws IOException {
        return pos < end ? buf[pos++] & 0xff : super.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (pos >= end) return super.read(b, off, len);
        int n = Math.min(len, end - pos);
        System.arraycopy(buf, pos, b, off, n);
        pos += n;
        return n;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public long getFilePointer() throws IOException {
        return super.getFilePointer() - (end - pos);
    }

    @Override
    public void seek(long p) throws IOException {
        pos = end = 0;
        super.seek(p);
    }

    @Override
    public void write(int b) throws IOException {
        drop();
        super.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        drop();
        super.write(b, off, len);
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }
}
