package com.lanretro.feature.callblocking;

/**
 * Call blocking's colour resource ids.
 */
public final class ColorIds {
    public static final int blockDialogBackground = R.color.call_blocking_dialog_background;
    public static final int reportSpamBackground = R.color.cb_report_spam_background;
    public static final int blueColorId = R.color.cb_unsaved_caller_header;
    public static final int disabledRedColorId = R.color.cb_disabled_red;
    public static final int disabled_text = R.color.cb_disabled_text;
    public static final int entry_title_text = R.color.cb_entry_title_text;
    public static final int fraud_overlay_color = R.color.call_blocking_fraud_overlay;
    public static final int help_title_collapsed = R.color.cb_help_title_collapsed;
    public static final int help_title_expanded = R.color.cb_help_title_expanded;
    public static final int link_text = R.color.cb_link_text;
    public static final int notificationColor = R.color.call_blocking_notification;
    public static final int number_with_tag = R.color.cb_number_with_tag;
    public static final int number_without_tag = R.color.cb_number_without_tag;
    public static final int snackbar_action = R.color.cb_snackbar_action;
    public static final int spam_fraud_card_action = R.color.cb_spam_fraud_card_action;
    public static final int spam_overlay_color = R.color.call_blocking_spam_overlay;
    public static final int status_disabled = R.color.cb_status_disabled;
    public static final int status_normal = R.color.cb_status_normal;
    public static final int status_not_supported = R.color.cb_status_not_supported;
    public static final int status_permission_required = R.color.cb_status_permission_required;
    public static final int status_sign_in_required = R.color.cb_status_sign_in_required;
    public static final int swipe_closed_background = R.color.cb_swipe_closed_background;
    public static final int swipe_open_background = R.color.cb_swipe_open_background;
    public static final int sym_cb_radiobutton_tint = R.color.cb_sym_cb_radiobutton_tint;
    public static final int sym_cb_text_disabled_material = R.color.cb_sym_cb_text_disabled_material;
    public static final int sym_cb_text_primary_material = R.color.cb_sym_cb_text_primary_material;
    
    // the contacts page of the add screen
    public static final int BLOCKED_TEXT = R.color.cb_contact_blocked_text;
    public static final int UNBLOCKED_NAME = R.color.cb_contact_name_text;
    public static final int UNBLOCKED_NUMBER = R.color.cb_contact_number_text;
    public static final int UNBLOCKED_ICON_TINT = R.color.cb_contact_icon_tint;
    public static final int ACTION_TEXT = R.color.cb_contacts_action_text;
}
