/*
 * Walks the string data of a dex stream and hands each string to a Listener byte by byte.
 * readStrings reads the endian tag at offset 40, the string count at 56 and the table offset after
 * it, then sorts the string offsets and seeks to each; readStringData skips the length prefix and
 * streams bytes to the zero terminator. All three streams, the caller's included, are closed on
 * exit.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * StarMobile project. Utility to read all strings stored in Android dex file.
 */
public final class DexStringReader {
    public static void readStrings(InputStream in, Listener listener)
        throws MalformedDexException, IOException {
        BufferedInputStream bufferedInputStream = null;
        CountingInputStream countingStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(in);
            countingStream = new CountingInputStream(bufferedInputStream);

            ByteReader reader = new ByteReader(countingStream);
            countingStream.seek(40); // skip the header to get endianness
            // Pick the byte order from the endian tag.
            reader.littleEndian = (reader.readInt() == 0x12345678);
            // The byte order picked from the tag applies to every later readInt, including this
            // count.
            countingStream.seek(56);          // Skip to the string table size
            int stringIds_size = reader.readInt();

            if (stringIds_size != 0) {
                // A zero count reads nothing; any other count outside 1 to 100000 is rejected
                // before the offset array is allocated.
                if (stringIds_size < 0 || stringIds_size > 100000) {
                    throw new MalformedDexException("Dex file had negative string table size: " + stringIds_size);
                }

                // Get stringIdsOff (stringVal)
                int stringIds_off = reader.readInt();
                countingStream.seek(stringIds_off);
                int[] stringPosition = new int[stringIds_size];
                for (int i = 0; i < stringIds_size; i++) {
                    stringPosition[i] = reader.readInt();
                }
                // Once sorted, the string data offsets are visited in ascending file order.
                Arrays.sort(stringPosition);
                // Read the data of each string
                for (int position : stringPosition) {
                    countingStream.seek(position);
                    readStringData(reader, listener);
                }
            }
        } finally {
            IoUtils.closeQuietly(countingStream);
            IoUtils.closeQuietly(bufferedInputStream);
            IoUtils.closeQuietly(in);
        }
    }

    private static void readStringData(ByteReader reader, Listener listener) throws IOException {
        listener.start();
        int utf16Size = 0;
        // Skip utf16 size (same as length of the string)
        int shift = 0;
        byte b;
        // The length prefix is skipped, not decoded: bytes are consumed while the high bit is set,
        // at most five of them.
        do {
            b = reader.readByte();
            shift += 7;
        } while ((b & 0x80) != 0 && shift < 32);

        byte next;
        while ((next = reader.readByte()) != 0) {
            utf16Size++;
            // A false from step ends this string at once, without finish.
            if (!listener.step(next)) {
                return;
            }
        }
        // An empty string gets start but no finish.
        if (utf16Size > 0) {
            listener.finish();
        }
    }
}
