/*
 * Holds the total and available byte counts that IoUtils.getDiskSpace fills in.
 */
package com.lanretro.starmobile.common.utils;

public final class DiskSpaceInfo {
    public long totalBytes;
    public long availableBytes;
}
