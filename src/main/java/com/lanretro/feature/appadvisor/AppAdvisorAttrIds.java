/*
 * Holds three public integer constants that are assigned once, in the static initializer, and
 * never change.
 */
package com.lanretro.feature.appadvisor;

public final class AppAdvisorAttrIds {
    public static final int ATTR_ONE;
    public static final int ATTR_TWO;
    public static final int ATTR_THREE;

    static {
        ATTR_ONE = 2130771990;
        ATTR_TWO = 2130771991;
        ATTR_THREE = 2130771992;
    }
}
