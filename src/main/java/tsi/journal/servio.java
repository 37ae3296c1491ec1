package tsi.journal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import tsi.datamgr.datamgr;

/**
 * Strings in blocks: a two-byte length, then that many bytes of modified UTF-8 (as
 * {@link java.io.DataOutput#writeUTF(String)}).
 */
public final class servio {
    private servio() {
    }

    public static void writeUTF(datamgr dm, char[] s) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        new DataOutputStream(b).writeUTF(new String(s));
        for (byte x : b.toByteArray()) dm.put(x);
    }

    public static String readUTF(datamgr dm) throws IOException {
        int len = dm.getShort() & 0xffff;
        byte[] b = new byte[len + 2];
        b[0] = (byte) (len >> 8);
        b[1] = (byte) len;
        for (int i = 2; i < b.length; i++) b[i] = dm.get();
        return new DataInputStream(new ByteArrayInputStream(b)).readUTF();
    }

    /** @return the number of bytes that {@link #writeUTF} writes for s after the length */
    public static int getUTF8StringLen(String s) {
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            n += c >= 1 && c <= 0x7f ? 1 : c <= 0x7ff ? 2 : 3;
        }
        return n;
    }
}
