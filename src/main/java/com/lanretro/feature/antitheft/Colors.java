package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Colour resource ids of the entry row and the dashboard card.
 */
final class Colors {
    static final int entry_bound = R.color.antitheft_entry_bound;
    static final int entry_warning = R.color.antitheft_entry_warning;
    static final int entry_unbound = R.color.antitheft_entry_unbound;
    static final int entry_signed_in = R.color.antitheft_entry_signed_in;
    static final int entry_disabled = R.color.antitheft_entry_disabled;
    static final int dashboard_card_action = R.color.antitheft_dashboard_card_action;

    private Colors() {
    }
}
