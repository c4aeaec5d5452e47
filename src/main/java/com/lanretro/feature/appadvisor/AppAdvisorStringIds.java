/*
 * Holds one public integer constant set once in the static initializer.
 */
package com.lanretro.feature.appadvisor;

public final class AppAdvisorStringIds {
    public static final int STRING_ONE;

    static {
        STRING_ONE = 2131952319;
    }
}
