package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * View ids of the entry row.
 */
final class Ids {
    static final int entry_text = R.id.antitheft_entry_text;
    static final int entry_icon = R.id.antitheft_entry_icon;

    private Ids() {
    }
}
