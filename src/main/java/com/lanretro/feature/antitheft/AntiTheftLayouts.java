package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * Layout resource ids of the anti-theft screens and dialogs.
 */
final class AntiTheftLayouts {
    static final int enable_device_admin_dialog = R.layout.antitheft_enable_device_admin_dialog;
    static final int device_admin_disabled_warning_dialog = R.layout.antitheft_device_admin_disabled_warning_dialog;
    static final int lock_screen_message_activity = R.layout.antitheft_lock_screen_message_activity;
    static final int device_lock_dialog = R.layout.antitheft_device_lock_dialog;
    static final int main_ui_activity = R.layout.antitheft_main_ui_activity;
    static final int help_fragment = R.layout.antitheft_help_fragment;
    static final int device_admin_warning_on_upgrade_dialog = R.layout.antitheft_device_admin_warning_on_upgrade_dialog;

    static final int anti_theft_passcode_change_fail_dialog = R.layout.antitheft_passcode_change_fail_dialog;
    static final int enable_device_admin_fragment = R.layout.antitheft_enable_device_admin_fragment;
    static final int anti_theft_device_admin_dashboard_fragment = R.layout.antitheft_device_admin_dashboard_fragment;

    private AntiTheftLayouts() {
    }
}
