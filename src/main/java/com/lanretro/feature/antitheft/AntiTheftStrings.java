package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * String resource ids of the anti-theft screens, dialogs and activity log entries.
 */
final class AntiTheftStrings {
    static final int enable_device_admin_message = R.string.antitheft_enable_device_admin_message;
    static final int product_name = R.string.product_name;
    static final int device_admin_disabled_warning = R.string.antitheft_device_admin_disabled_warning;
    static final int device_admin_explanation = R.string.antitheft_device_admin_explanation;
    static final int lock_screen_title = R.string.antitheft_lock_screen_title;
    static final int activityTitle = R.string.antitheft_activity_title;
    static final int screamStarted = R.string.antitheft_scream_started;
    static final int activityCategory = R.string.antitheft_activity_category;
    static final int activity_log_category = R.string.antitheft_activity_category;
    static final int activity_log_wipe_title = R.string.antitheft_activity_log_wipe_title;
    static final int activity_log_wipe_message = R.string.antitheft_activity_log_wipe_message;

    static final int simRemoved = R.string.antitheft_sim_removed;
    static final int simChanged = R.string.antitheft_sim_changed;
    static final int simStateUnknown = R.string.antitheft_sim_state_unknown;

    static final int bind_error_generic = R.string.antitheft_bind_error_generic;
    static final int bind_error_ssl_handshake = R.string.antitheft_bind_error_ssl_handshake;
    static final int bind_error_ssl_certificate = R.string.antitheft_bind_error_ssl_certificate;
    static final int bind_error_authentication = R.string.antitheft_bind_error_authentication;
    static final int bind_error_network = R.string.antitheft_bind_error_network;
    static final int bind_error_timeout = R.string.antitheft_bind_error_timeout;
    static final int bind_error_unknown_host = R.string.antitheft_bind_error_unknown_host;
    static final int toast_location_setting_off = R.string.antitheft_toast_location_setting_off;
    static final int toast_location_permission_missing = R.string.antitheft_toast_location_permission_missing;
    static final int toast_location_service_disabled = R.string.antitheft_toast_location_service_disabled;

    private AntiTheftStrings() {
    }
}
