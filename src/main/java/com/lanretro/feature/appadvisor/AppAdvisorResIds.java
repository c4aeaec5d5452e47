/*
 * Holds three public integer constants, each assigned once in the static initializer and never
 * changed afterward.
 */
package com.lanretro.feature.appadvisor;

public final class AppAdvisorResIds {
    public static final int RES_ONE;
    public static final int RES_TWO;
    public static final int RES_THREE;

    static {
        RES_ONE = 2130968845;
        RES_TWO = 2130968979;
        RES_THREE = 2130968989;
    }
}
