/*
 * Reads little-endian values from a stream through an 8192-byte window. offset is the stream
 * position of buffer[0], pos is the index of the next byte, and limit is the count of valid bytes.
 * Each read refills the window while pos is at or past limit, and fill throws EOFException once
 * the stream yields nothing more.
 */
package com.lanretro.starmobile.engine;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * StarMobile project. Stream buffer.
 */
public final class StreamBuffer {
    public final byte[] buffer = new byte[8192];
    public int limit = 0;
    public int pos = 0;
    public long offset = 0;
    private final InputStream stream;

    public StreamBuffer(InputStream stream) {
        this.stream = stream;
    }

    public final void fill() throws IOException {
        int totalRead = 0;
        while (totalRead < buffer.length) {
            int read = stream.read(buffer, totalRead, buffer.length - totalRead);
            if (read == -1) {
                break;
            } else {
                totalRead += read;
            }
        }
        if (totalRead == 0) {
            throw new EOFException();
        }
        // pos keeps its absolute position across the shift. For example, with limit 8192 and pos
        // 8200, the new window starts 8192 bytes later and pos becomes 8; the callers' while loops
        // refill until pos falls inside the window.
        long absolute = offset + pos;
        offset += limit;
        limit = totalRead;
        pos = (int) (absolute - offset);
    }

    public final int readInt() throws IOException {
        while (pos >= limit) {
            fill();
        }
        int result = buffer[pos++] & 0xff;
        while (pos >= limit) {
            fill();
        }
        result |= (buffer[pos++] & 0xff) << 8;
        while (pos >= limit) {
            fill();
        }
        result |= (buffer[pos++] & 0xff) << 16;
        while (pos >= limit) {
            fill();
        }
        result |= (buffer[pos++] & 0xff) << 24;
        return result;
    }

    public final short readShort() throws IOException {
        while (pos >= limit) {
            fill();
        }
        int result = buffer[pos++] & 0xff;
        while (pos >= limit) {
            fill();
        }
        result |= (buffer[pos++] & 0xff) << 8;
        return (short)result;
    }

    public final int readCompactInt() throws IOException {
        while (pos >= limit) {
            fill();
        }
        int result = buffer[pos++] & 0xff;
        if ((result & 0x80) != 0) {
            while (pos >= limit) {
                fill();
            }
            // Example: bytes 0x81 0x02 give (0x01 << 8) | 0x02 = 258. Values below 0x80 take one
            // byte, and values up to 0x7fff take two.
            result = ((result & 0x7f) << 8) | (buffer[pos++] & 0xff);
        }
        return result;
    }
}
