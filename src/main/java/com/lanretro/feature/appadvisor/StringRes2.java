package com.lanretro.feature.appadvisor;

/**
 * The app advisor's string resource ids, by the names its classes use.
 */
final class StringRes2 {
    static final int action_unavailable = R.string.action_unavailable;
    static final int battery_usage_description = R.string.battery_usage_description;
    static final int battery_usage_title = R.string.battery_usage_title;
    static final int disableAction = R.string.app_advisor_string_res2_ca;
    static final int channelDescription = R.string.channel_description;
    static final int channelName = R.string.channel_name;
    static final int uninstallAction = R.string.app_advisor_string_res2_cw;
    static final int data_usage_description = R.string.data_usage_description;
    static final int data_usage_title = R.string.data_usage_title;
    static final int disable_app_failure = R.string.disable_app_failure;
    static final int disable_app_success = R.string.disable_app_success;
    static final int eB = R.string.app_advisor_string_res2_e_b;
    static final int eC = R.string.app_advisor_string_res2_e_c;
    static final int privacyAppTrusted = R.string.app_advisor_string_res2_e_d;
    static final int ez = R.string.app_advisor_string_res2_ez;
    static final int findBrowser = R.string.find_browser;
    static final int high_battery_usage_risk = R.string.high_battery_usage_risk;
    static final int high_data_usage_risk = R.string.high_data_usage_risk;
    static final int intrusive_ads_risk = R.string.intrusive_ads_risk;
    static final int malware_risk = R.string.malware_risk;
    static final int privacy_risk = R.string.privacy_risk;
    static final int safe_app = R.string.safe_app;
    static final int trusted_app = R.string.trusted_app;
    static final int unusual_behavior_risk = R.string.unusual_behavior_risk;
    static final int usage_level_high = R.string.usage_level_high;
    static final int usage_level_low = R.string.usage_level_low;
    static final int usage_level_medium = R.string.usage_level_medium;

    private StringRes2() {
    }
}
