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

    private AntiTheftStrings() {
    }
}
