package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Drawable resource ids of the entry row and the dashboard card.
 */
final class Drawables {
    static final int entry_bound = R.drawable.antitheft_entry_bound;
    static final int entry_warning = R.drawable.antitheft_entry_warning;
    static final int entry_default = R.drawable.antitheft_entry_default;
    static final int entry_signed_in = R.drawable.antitheft_entry_signed_in;
    static final int dashboard_card_image = R.drawable.antitheft_dashboard_card_image;

    private Drawables() {
    }
}
