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

    static final int boundText = R.string.antitheft_main_bound_text;
    static final int boundButDisabledText = R.string.antitheft_main_bound_but_disabled_text;
    static final int permissionsNotGrantedText = R.string.antitheft_main_permissions_not_granted_text;
    static final int locationRequestText = R.string.antitheft_main_location_request_text;
    static final int locationPermissionText = R.string.antitheft_main_location_permission_text;
    static final int activationText = R.string.antitheft_main_activation_text;
    static final int cameraPermissionText = R.string.antitheft_main_camera_permission_text;
    static final int boundSummaryFormat = R.string.antitheft_main_bound_summary_format;
    static final int unboundSummaryFormat = R.string.antitheft_main_unbound_summary_format;
    static final int defaultPasscodeSummaryFormat = R.string.antitheft_main_default_passcode_summary_format;
    static final int learnMoreText = R.string.antitheft_main_learn_more_text;
    static final int deviceLockMessage = R.string.antitheft_main_device_lock_message;
    static final int accessibilityServiceName = R.string.antitheft_main_accessibility_service_name;
    static final int accessibilityTitle = R.string.antitheft_main_accessibility_title;
    static final int accessibilityDescription = R.string.antitheft_main_accessibility_description;
    static final int productLinkMessage = R.string.antitheft_main_product_link_message;
    static final int noSimSummary = R.string.antitheft_main_no_sim_summary;
    static final int productLinkOpen = R.string.antitheft_main_product_link_open;

    private AntiTheftStrings() {
    }
}
