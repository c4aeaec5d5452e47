/*
 * Mutable record of a scanned item's path, name, hash, signature and timestamp, which starts at
 * -1.
 */
package com.lanretro.starmobile.beryllium;

public final class ScanInfo {
    public String path;
    public String name;
    public String hash;
    public String signature;
    public long timestamp = -1l;
}
