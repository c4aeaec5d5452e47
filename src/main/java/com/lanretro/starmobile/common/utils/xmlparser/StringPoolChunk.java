package com.lanretro.starmobile.common.utils.xmlparser;

import java.nio.charset.Charset;

/**
 * The string pool of a binary XML file, in UTF-16 or (with the UTF-8 flag) UTF-8.
 */
public final class StringPoolChunk extends Chunk {
    private static final int UTF8_FLAG = 1 << 8;

    private final int stringCount;
    private final boolean utf8;
    private final int stringsStart;

    public StringPoolChunk(byte[] data, int offset) {
        super(data, offset);
        stringCount = readInt(offset + 8);
        utf8 = (readInt(offset + 16) & UTF8_FLAG) != 0;
        stringsStart = offset + readInt(offset + 20);
    }

    /**
     * @return the string at index, or null for an index outside the pool
     */
    public String getString(int index) {
        if (index < 0 || index >= stringCount) {
            return null;
        }
        byte[] data = getData();
        int position = stringsStart + readInt(getOffset() + getHeaderSize() + index * 4);
        if (utf8) {
            // UTF-16 length, then UTF-8 byte length, each one or two bytes
            position += (data[position] & 0x80) != 0 ? 2 : 1;
            int length = data[position] & 0x7f;
            if ((data[position] & 0x80) != 0) {
                length = (length << 8) | (data[position + 1] & 0xff);
                position += 2;
            } else {
                position += 1;
            }
            return new String(data, position, length, Charset.forName("UTF-8"));
        }
        int length = readShort(position);
        if ((length & 0x8000) != 0) {
            length = ((length & 0x7fff) << 16) | readShort(position + 2);
            position += 4;
        } else {
            position += 2;
        }
        return new String(data, position, length * 2, Charset.forName("UTF-16LE"));
    }
}
