package com.lanretro.feature.webprotection;

/**
 * Container class for a resource id.
 */
final public class ResourceIds {
    /**
     * Set in a static initializer rather than as a compile-time constant.
     */
    public static final int ID;

    public static final int ICON = 2131165985;

    static {
        ID = 2131820546;
    }
}
