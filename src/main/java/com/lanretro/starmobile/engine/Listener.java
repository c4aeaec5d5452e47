package com.lanretro.starmobile.engine;

/**
 * StarMobile Project. Receives the bytes of each string read from a dex file.
 */
public interface Listener {
    /**
     * Called once before each string's bytes.
     */
    void start();
    /**
     * Returns false to stop receiving the current string.
     */
    boolean step(byte b);
    /**
     * Called only when the string was read to the end.
     */
    void finish();
}
