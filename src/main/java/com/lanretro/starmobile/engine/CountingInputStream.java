package com.lanretro.starmobile.engine;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read from the wrapped stream, so DexStringReader can move forward to an
 * absolute offset of the dex file.
 */
final class CountingInputStream extends FilterInputStream {
    private long position;

    CountingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            position++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = super.skip(n);
        position += skipped;
        return skipped;
    }

    /**
     * Moves forward to the given offset; a stream cannot move back.
     */
    void seek(long offset) throws IOException {
        if (offset < position) {
            throw new IOException("Cannot seek back from " + position + " to " + offset);
        }
        while (position < offset) {
            if (skip(offset - position) <= 0 && read() < 0) {
                throw new EOFException();
            }
        }
    }
}
