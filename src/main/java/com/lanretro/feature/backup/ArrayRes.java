/*
 * Holds integer ids for array resources, two taken from the generated R class and one assigned in
 * a static initializer.
 */
package com.lanretro.feature.backup;

public final class ArrayRes {
    public static final int ITEMS;
    public static final int backup_schedule_names = R.array.backup_schedule_options;
    public static final int toolbarSpinnerItems = R.array.toolbarSpinnerItems;

    static {
        ITEMS = 2130903052;
    }

    public ArrayRes() {
    }
}
