package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Layout resource ids of the older entry tile and sign-in screen.
 */
final class LayoutRes {
    static final int fragment_antitheft_entry = R.layout.antitheft_fragment_entry;
    static final int fragment_app_antitheft_inactive = R.layout.antitheft_fragment_inactive;

    private LayoutRes() {
    }
}
