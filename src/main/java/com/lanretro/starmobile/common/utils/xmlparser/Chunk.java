/*
 * Base for chunks in a binary XML byte array: it reads an 8-byte header (type as a short, header
 * size as a short, total size as an int) at an offset and checks that the chunk fits in the array.
 * Callers step from chunk to chunk with getNextOffset, and subclasses read their bodies through
 * readShort and readInt on the same shared array.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * Common Chunk header
 */
public abstract class Chunk implements ChunkInfo {
    private ChunkType type;
    private int headerSize;
    private int chunkSize;
    private int offset;
    private byte[] data;

    /**
     * Constructor
     *
     * @param data array of chunk
     * @param offset this chunk offset
     */
    public Chunk(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
        // ChunkType.valueOf throws IllegalArgumentException on an unknown tag, so construction
        // fails before any size is read.
        this.type = ChunkType.valueOf(readShort(offset));
        this.headerSize = readShort(offset + 2);
        this.chunkSize = readInt(offset + 4);
        // A positive size makes getNextOffset always move forward, and the upper bound keeps the
        // chunk inside the array; at offset 8 in a 100-byte array, chunkSize may be at most 92.
        if (chunkSize <= 0 || chunkSize > data.length - offset) {
            throw new IllegalArgumentException("Invalid chunk size: " + chunkSize + " at offset " + offset);
        }
    }

    @Override
    public final int getNextOffset() {
        return offset + chunkSize;
    }

    @Override
    public String describe() {
        return "chunkTag = " + type.toString() + "(0x" + Integer.toHexString(type.getValue())
                + "), headerSize = 0x" + Integer.toHexString(headerSize)
                + ", chunkSize = 0x" + Integer.toHexString(chunkSize);
    }

    /** shortcut for readShort */
    public final int readShort(int offset) {
        return ByteReader.readShort(data, offset);
    }

    /** shortcut for readInt */
    public final int readInt(int offset) {
        return ByteReader.readInt(data, offset);
    }

    public final byte[] getData() {
        return data;
    }

    public final int getHeaderSize() {
        return headerSize;
    }

    /**
     * The body is whatever follows the header; chunkSize 0x24 with headerSize 0x10 gives 0x14.
     */
    public final int getBodySize() {
        return chunkSize - headerSize;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getBodyOffset() {
        return offset + headerSize;
    }
}
