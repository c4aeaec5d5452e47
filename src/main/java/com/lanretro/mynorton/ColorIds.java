/*
 * Publishes nine color ids as public static final ints, each read from the mynorton_-prefixed
 * color entry it mirrors, so other code can refer to them through this class.
 */
package com.lanretro.mynorton;

/**
 * Constants that expose package color resource ids.
 */
public final class ColorIds {
    public static final int ACCENT_COLOR = R.color.mynorton_accent_color;
    public static final int ERROR_COLOR = R.color.mynorton_error_color;
    public static final int SUCCESS_COLOR = R.color.mynorton_success_color;
    public static final int WARNING_COLOR = R.color.mynorton_warning_color;
    /**
     * The five state colors keep the numeric suffixes of their entries, 1 to 5.
     */
    public static final int stateColor1 = R.color.mynorton_state_color_1;
    public static final int stateColor2 = R.color.mynorton_state_color_2;
    public static final int stateColor3 = R.color.mynorton_state_color_3;
    public static final int stateColor4 = R.color.mynorton_state_color_4;
    public static final int stateColor5 = R.color.mynorton_state_color_5;
}
