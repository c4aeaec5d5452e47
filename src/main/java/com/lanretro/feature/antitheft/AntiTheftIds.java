package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * View ids of the anti-theft screens and dialogs.
 */
final class AntiTheftIds {
    static final int enable_device_admin_dialog_message = R.id.enable_device_admin_dialog_message;
    static final int enable_device_admin_dialog_enable_button = R.id.enable_device_admin_dialog_enable_button;
    static final int enable_device_admin_dialog_close_button = R.id.enable_device_admin_dialog_close_button;
    static final int enable_device_admin_fragment_message = R.id.enable_device_admin_fragment_message;
    static final int enable_device_admin_setup_button = R.id.enable_device_admin_setup_button;
    static final int enable_device_admin_skip_button = R.id.enable_device_admin_skip_button;
    static final int device_admin_disabled_message = R.id.device_admin_disabled_message;
    static final int device_admin_disabled_enable_button = R.id.device_admin_disabled_enable_button;
    static final int device_admin_disabled_close_button = R.id.device_admin_disabled_close_button;
    static final int lock_screen_title = R.id.lock_screen_title;
    static final int lock_screen_message = R.id.lock_screen_message;
    static final int lock_screen_button = R.id.lock_screen_button;
    static final int device_lock_set_password_button = R.id.device_lock_set_password_button;
    static final int device_lock_close_button = R.id.device_lock_close_button;
    static final int device_lock_message = R.id.device_lock_message;
    static final int row1Button = R.id.row1Button;
    static final int anti_theft_continue = R.id.anti_theft_continue;
    static final int text_setup = R.id.text_setup;
    static final int upgrade_warning_enable_button = R.id.upgrade_warning_enable_button;
    static final int upgrade_warning_later_button = R.id.upgrade_warning_later_button;
    static final int row1Status = R.id.row1Status;

    private AntiTheftIds() {
    }
}
