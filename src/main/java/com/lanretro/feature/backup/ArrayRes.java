/*
 * Holds the single integer constant ITEMS, assigned in a static initializer.
 */
package com.lanretro.feature.backup;

public final class ArrayRes {
    public static final int ITEMS;

    static {
        ITEMS = 2130903052;
    }

    public ArrayRes() {
    }
}
