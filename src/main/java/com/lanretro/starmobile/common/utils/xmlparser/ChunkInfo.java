package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * ChunkInfo Interface, including getNextOffset and describe function
 */
public interface ChunkInfo {

    /**
     * This is the offset where the following chunk begins. ManifestParser steps through the file
     * with it.
     */
    public int getNextOffset();

    public String describe();
}
