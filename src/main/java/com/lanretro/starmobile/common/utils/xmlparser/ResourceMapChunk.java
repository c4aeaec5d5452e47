package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * The resource ids of the attribute names; entry i belongs to string i of the string pool.
 */
public final class ResourceMapChunk extends Chunk {
    public ResourceMapChunk(byte[] data, int offset) {
        super(data, offset);
    }

    /**
     * @return the resource id, or -1 when the string has none
     */
    public int getResourceId(int index) {
        if (index < 0 || index >= getBodySize() / 4) {
            return -1;
        }
        return readInt(getBodyOffset() + index * 4);
    }
}
