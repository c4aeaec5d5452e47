package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * Unknown chunk
 */
public final class UnknownChunk extends Chunk {
    /**
     * Constructor
     *
     * @param data array for parsing unknown chunk
     * @param offset chunkheader offset
     */
    public UnknownChunk(byte[] data, int offset) {
        // Only the common header is read, which is enough to step over the chunk by its size.
        super(data, offset);
    }
}
