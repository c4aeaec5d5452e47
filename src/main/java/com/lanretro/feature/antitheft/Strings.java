package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * String resource ids of the entry row, the dashboard card and the device admin warning.
 */
final class Strings {
    static final int entry_bound = R.string.antitheft_entry_bound;
    static final int entry_permissions_missing = R.string.antitheft_entry_permissions_missing;
    static final int entry_device_admin_disabled = R.string.antitheft_entry_device_admin_disabled;
    static final int entry_location_disabled = R.string.antitheft_entry_location_disabled;
    static final int entry_unbound = R.string.antitheft_entry_unbound;
    static final int entry_signed_in = R.string.antitheft_entry_signed_in;
    static final int entry_disabled_by_psl = R.string.antitheft_entry_disabled_by_psl;
    static final int disable_admin_warning = R.string.antitheft_disable_admin_warning;
    static final int disable_admin_warning_arg = R.string.antitheft_disable_admin_warning_arg;
    static final int dashboard_card_subtitle = R.string.antitheft_dashboard_card_subtitle;
    static final int dashboard_card_action = R.string.antitheft_dashboard_card_action;
    static final int dashboard_card_image_text = R.string.antitheft_dashboard_card_image_text;

    private Strings() {
    }
}
