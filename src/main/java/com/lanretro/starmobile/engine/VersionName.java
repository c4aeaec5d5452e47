package com.lanretro.starmobile.engine;

import java.util.List;

/**
 * Holds a version name and its lazily parsed numeric parts.
 */
public final class VersionName {
    String name;
    List<Integer> parts = null;
    boolean partsParsed = false;

    public VersionName(String name) {
        this.name = name;
    }
}
