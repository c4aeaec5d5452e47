package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Colour resource ids of the older entry tile (AntiTheftFragment).
 */
final class ColorRes {
    static final int circle_safe_green = R.color.antitheft_entry_bound;
    static final int orange4 = R.color.orange4;
    static final int blue1 = R.color.blue1;
    static final int red2 = R.color.red2;
    static final int grey8 = R.color.grey8;

    private ColorRes() {
    }
}
