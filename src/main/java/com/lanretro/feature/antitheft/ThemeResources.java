/*
 * Holds a single style resource id as a public constant.
 */
package com.lanretro.feature.antitheft;

public final class ThemeResources {
    public static final int themeStyle = 2131952319;
}
