package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk layout resource ids.
 */
public final class Layouts {
    public static final int activity_permission_rationale = R.layout.activity_permission_rationale;
    public static final int fragment_permission_rationale = R.layout.fragment_permission_rationale;
    public static final int learn_more_sign_in_activity = R.layout.learn_more_sign_in_activity;
    public static final int license_promotion_fragment = R.layout.license_promotion_fragment;
    public static final int morph_alert_activity = R.layout.morph_alert_activity;
    public static final int my_norton_fragment = R.layout.my_norton_fragment;
    public static final int norton_product_suggestions_setting = R.layout.norton_product_suggestions_setting;
    public static final int rationale_dialog_title = R.layout.rationale_dialog_title;
    public static final int sign_in_discovery = R.layout.sign_in_discovery;
    public static final int upsell_dialog = R.layout.upsell_dialog;
}
