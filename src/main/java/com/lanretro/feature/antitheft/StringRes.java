package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * String resource ids of the older entry tile and sign-in screen.
 */
final class StringRes {
    static final int active = R.string.antitheft_active;
    static final int anti_theft_permissions_required = R.string.antitheft_entry_permissions_missing;
    static final int active_without_device_admin = R.string.antitheft_entry_device_admin_disabled;
    static final int active_without_location_service = R.string.antitheft_entry_location_disabled;
    static final int sms_lock_only = R.string.antitheft_sms_lock_only;
    static final int anti_theft_need_sign_in = R.string.antitheft_entry_unbound;
    static final int anti_theft_failed_bind = R.string.antitheft_entry_signed_in;
    static final int anti_theft_disabled = R.string.antitheft_entry_disabled_by_psl;
    static final int loading_process = R.string.antitheft_loading;

    private StringRes() {
    }
}
