package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Layout resource id of the entry row.
 */
final class Layouts {
    static final int entry_fragment = R.layout.antitheft_entry_fragment;

    private Layouts() {
    }
}
