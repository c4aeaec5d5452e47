package com.lanretro.starmobile.ncw.collector.data;

/**
 * How often one package version crashed: the package, its digest ("package-digest" as stored) and
 * the count.
 */
public final class CrashCount {
    public String packageName = null;
    public String digest = null;
    public int count = 0;
}
