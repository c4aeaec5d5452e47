package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Drawable resource ids of the older entry tile (AntiTheftFragment).
 */
final class DrawableRes {
    static final int ic_anti_theft_on = R.drawable.antitheft_entry_bound;
    static final int ic_anti_theft_orange = R.drawable.antitheft_entry_warning;
    static final int ic_anti_theft_off = R.drawable.antitheft_entry_default;
    static final int ic_anti_theft_red = R.drawable.antitheft_entry_signed_in;

    private DrawableRes() {
    }
}
