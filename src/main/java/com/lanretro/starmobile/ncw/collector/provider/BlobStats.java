/*
 * Accumulates the total byte length and row count of blob values.
 */
package com.lanretro.starmobile.ncw.collector.provider;

/**
 * Blob related statistics.
 */
public final class BlobStats {
    public int totalBytes = 0;
    public int count = 0;
}
