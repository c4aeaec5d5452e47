package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk view resource ids.
 */
public final class Ids {
    public static final int for_what_text = R.id.for_what_text;
    public static final int license_promotion_text = R.id.license_promotion_text;
    public static final int morph_alert_button = R.id.morph_alert_button;
    public static final int morph_alert_message = R.id.morph_alert_message;
    public static final int permission_fragment_container = R.id.permission_fragment_container;
    public static final int rationale_title = R.id.rationale_title;
    public static final int sign_in_button = R.id.sign_in_button;
    public static final int upsell_dialog_title = R.id.upsell_dialog_title;
    public static final int upsell_dialog_message = R.id.upsell_dialog_message;
    public static final int upsell_dialog_button_ok = R.id.upsell_dialog_button_ok;
    public static final int upsell_dialog_button_cancel = R.id.upsell_dialog_button_cancel;
}
