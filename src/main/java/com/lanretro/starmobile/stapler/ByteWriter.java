/*
 * Contract for a byte sink: one call hands over a whole array.
 */
package com.lanretro.starmobile.stapler;

public interface ByteWriter {

    void write(byte[] data) throws StaplerException;
}
