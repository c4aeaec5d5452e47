package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Layout resource id of the anti-theft main screen (AntiTheftMainFragment).
 */
final class LayoutRes2 {
    static final int antiTheftLayout = R.layout.antitheft_main_fragment;

    private LayoutRes2() {
    }
}
