/*
 * Plain mutable holder for a blob's bytes, name, offset and flags.
 */
package com.lanretro.starmobile.beryllium;

public final class CachedBlob {
    public byte[] content;
    public String name;
    public long offset;
    public int flags;
}
