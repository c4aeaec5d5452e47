package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * Little-endian reads from a byte array, as binary XML stores its values.
 */
final class ByteReader {

    private ByteReader() {
    }

    /** Unsigned 16-bit value at offset. */
    static int readShort(byte[] data, int offset) {
        return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8);
    }

    static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8)
                | ((data[offset + 2] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 24);
    }
}
