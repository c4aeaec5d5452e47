/*
 * Republishes string resource ids from R as public constants, each named exactly after its
 * resource, mixing snake_case and camelCase as the resources do.
 */
package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk string resource ids.
 */
public final class Strings {
    /**
     * The values are ids, not text; callers resolve them through a Context or Resources, which
     * picks the localized string at runtime.
     */
    public static final int accessibility_enable_instruction = R.string.accessibility_enable_instruction;
    public static final int accessibility_service_label = R.string.accessibility_service_label;
    public static final int accessibility_settings_not_found = R.string.accessibility_settings_not_found;
    public static final int app_name = R.string.app_name;
    public static final int app_settings_not_found = R.string.app_settings_not_found;
    public static final int contacts_permission_settings_hint = R.string.contacts_permission_settings_hint;
    public static final int learn_more_sign_in_for_what = R.string.learn_more_sign_in_for_what;
    /**
     * This and learn_more_sign_in_for_what are separate resources; nothing here chooses between
     * them, so the caller must pick one.
     */
    public static final int learn_more_sign_in_for_what_before_p = R.string.learn_more_sign_in_for_what_before_p;
    public static final int license_promotion_expired = R.string.license_promotion_expired;
    public static final int license_promotion_expired_non_freemium = R.string.license_promotion_expired_non_freemium;
    public static final int license_promotion_premium_days = R.string.license_promotion_premium_days;
    public static final int license_promotion_trial_days = R.string.license_promotion_trial_days;
    /**
     * This shares its name with Ids.morph_alert_message, but this one is an R.string id and that
     * one an R.id id, so the two values can't stand in for each other.
     */
    public static final int morph_alert_message = R.string.morph_alert_message;
    public static final int phone_permission_settings_hint = R.string.phone_permission_settings_hint;
    public static final int rationale_negative_button = R.string.rationale_negative_button;
    public static final int rationale_positive_button = R.string.rationale_positive_button;
    public static final int sign_in_discovery_default = R.string.sign_in_discovery_default;
    public static final int sign_in_discovery_trial = R.string.sign_in_discovery_trial;
    public static final int storage_permission_settings_hint = R.string.storage_permission_settings_hint;
}
