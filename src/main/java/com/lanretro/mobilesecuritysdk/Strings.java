package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk string resource ids.
 */
public final class Strings {
    public static final int accessibility_enable_instruction = R.string.accessibility_enable_instruction;
    public static final int accessibility_service_label = R.string.accessibility_service_label;
    public static final int accessibility_settings_not_found = R.string.accessibility_settings_not_found;
    public static final int app_name = R.string.app_name;
    public static final int app_settings_not_found = R.string.app_settings_not_found;
    public static final int contacts_permission_settings_hint = R.string.contacts_permission_settings_hint;
    public static final int learn_more_sign_in_for_what = R.string.learn_more_sign_in_for_what;
    public static final int learn_more_sign_in_for_what_before_p = R.string.learn_more_sign_in_for_what_before_p;
    public static final int license_promotion_expired = R.string.license_promotion_expired;
    public static final int license_promotion_expired_non_freemium = R.string.license_promotion_expired_non_freemium;
    public static final int license_promotion_premium_days = R.string.license_promotion_premium_days;
    public static final int license_promotion_trial_days = R.string.license_promotion_trial_days;
    public static final int morph_alert_message = R.string.morph_alert_message;
    public static final int phone_permission_settings_hint = R.string.phone_permission_settings_hint;
    public static final int rationale_negative_button = R.string.rationale_negative_button;
    public static final int rationale_positive_button = R.string.rationale_positive_button;
    public static final int sign_in_discovery_default = R.string.sign_in_discovery_default;
    public static final int sign_in_discovery_trial = R.string.sign_in_discovery_trial;
    public static final int storage_permission_settings_hint = R.string.storage_permission_settings_hint;
    public static final int activate_title = R.string.activate_title;
    public static final int activate_now = R.string.activate_now;
    public static final int upsell_msg_cancelled = R.string.upsell_msg_cancelled;
    public static final int premium_trial_title = R.string.premium_trial_title;
    public static final int try_now = R.string.try_now;
    public static final int upsell_msg_freemium = R.string.upsell_msg_freemium;
    public static final int renew_title = R.string.renew_title;
    public static final int renew_now = R.string.renew_now;
    public static final int upsell_msg_expired = R.string.upsell_msg_expired;
    public static final int get_premium_title = R.string.get_premium_title;
    public static final int buy_now = R.string.buy_now;
    public static final int upsell_msg_expired_trial = R.string.upsell_msg_expired_trial;
}
