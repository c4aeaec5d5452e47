package com.lanretro.starmobile.common.utils.zip;

/**
 * One central-directory entry of a {@link ZipArchive}. Entries sharing a name are chained
 * through getNext, in the order the central directory lists them.
 */
public final class ZipEntry {
    final String name;
    final int method;
    final long crc;
    final long compressedSize;
    final long size;
    final long localHeaderOffset;
    ZipEntry next;

    ZipEntry(String name, int method, long crc, long compressedSize, long size, long localHeaderOffset) {
        this.name = name;
        this.method = method;
        this.crc = crc;
        this.compressedSize = compressedSize;
        this.size = size;
        this.localHeaderOffset = localHeaderOffset;
    }

    public String getName() {
        return name;
    }

    public boolean isDirectory() {
        return name.endsWith("/");
    }

    public long getSize() {
        return size;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    public long getCrc() {
        return crc;
    }

    public int getMethod() {
        return method;
    }

    /**
     * The next entry with the same name, or null.
     */
    public ZipEntry getNext() {
        return next;
    }

    @Override
    public String toString() {
        return name;
    }
}
