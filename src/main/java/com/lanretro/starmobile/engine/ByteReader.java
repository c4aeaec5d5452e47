/*
 * Reads single bytes and 4-byte integers from a stream and turns end of stream into EOFException.
 * The byte order of each integer follows the public littleEndian flag, which callers may change
 * between reads.
 */
package com.lanretro.starmobile.engine;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * StarMobile project.
 */
public final class ByteReader {
    private InputStream input;
    /** Whether data is in little-endian byte order. If false, byte order is big-endian. */
    public boolean littleEndian = true;
    /** Scratch buffer for reading 4-byte integers */
    private byte[] scratch = new byte[4];

    public ByteReader(InputStream input) {
        this.input = input;
    }

    public final byte readByte() throws IOException {
        int buffer = input.read();
        if (buffer < 0) {
            throw new EOFException();
        }
        return (byte) buffer;
    }

    public final int readInt() throws IOException {
        // Read 4 bytes safely
        for (int offset = 0; offset < scratch.length; ) {
            // read may return fewer bytes than asked for, so the loop runs until all four bytes
            // are in scratch. Because scratch is shared, one reader must not be used by two
            // threads at once.
            int bytesRead = input.read(scratch, offset, scratch.length - offset);
            if (bytesRead < 0) {
                throw new EOFException("Unexpected end of file found");
            }
            offset += bytesRead;
        }
        // Example: bytes 78 56 34 12 give 0x12345678 when littleEndian is true and 0x78563412 when
        // it is false.
        if (littleEndian) {
            int result = (scratch[0] & 0xff);
            result |= (scratch[1] & 0xff) << 8;
            result |= (scratch[2] & 0xff) << 16;
            result |= (scratch[3] & 0xff) << 24;
            return result;
        } else {
            int result = (scratch[3] & 0xff);
            result |= (scratch[2] & 0xff) << 8;
            result |= (scratch[1] & 0xff) << 16;
            result |= (scratch[0] & 0xff) << 24;
            return result;
        }
    }
}
