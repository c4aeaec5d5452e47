/*
 * Exposes a single public int constant assigned in a static initializer.
 */
package com.lanretro.android.appstoreanalyzer;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131820547;
    }
}
