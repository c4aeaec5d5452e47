package com.lanretro.feature.callblocking;

/**
 * Call blocking's string resource ids.
 */
public final class StringIds {
    public static final int activity_log_call_blocking = R.string.call_blocking_log_title;
    public static final int activity_log_call_blocking_source = R.string.call_blocking_log_source;
    public static final int activity_log_sync_limit_reached = R.string.call_blocking_sync_limit_reached;
    public static final int activity_log_sync_version_mismatch = R.string.call_blocking_sync_version_mismatch;
    public static final int add_number_delayed_toast = R.string.cb_add_number_delayed_toast;
    public static final int add_number_title = R.string.cb_add_number_title;
    public static final int add_number_toast = R.string.cb_add_number_toast;
    public static final int block = R.string.cb_block;
    public static final int blockButtonText = R.string.call_blocking_block_button;
    public static final int block_action = R.string.cb_block_action;
    public static final int block_count_label = R.string.call_blocking_block_count_label;
    public static final int block_history_tab = R.string.cb_block_history_tab;
    public static final int block_list_tab = R.string.cb_block_list_tab;
    public static final int blockedMessageArg = R.string.call_blocking_blocked_message_arg;
    public static final int call_blocking_entry_title = R.string.call_blocking_entry_title;
    public static final int call_blocking_title = R.string.call_blocking_title;
    public static final int cancel = R.string.cb_cancel;
    public static final int cancel_action = R.string.cb_cancel_action;
    public static final int clearHistoryMessage = R.string.cb_clearhistorymessage;
    public static final int clear_all_message = R.string.cb_clear_all_message;
    public static final int confirm_block_number = R.string.cb_confirm_block_number;
    public static final int confirm_block_number_type = R.string.cb_confirm_block_number_type;
    public static final int confirm_block_special_number = R.string.cb_confirm_block_special_number;
    public static final int contacts_tab = R.string.cb_contacts_tab;
    public static final int delete_item_message = R.string.cb_delete_item_message;
    public static final int disableFeatureText = R.string.call_blocking_disable_smart_pattern;
    public static final int dontBlockText = R.string.call_blocking_dont_block;
    public static final int end_call_failed_message = R.string.call_blocking_end_call_failed;
    public static final int error_already_blocked = R.string.cb_error_already_blocked;
    public static final int error_bank_number = R.string.cb_error_bank_number;
    public static final int error_block_list_full = R.string.cb_error_block_list_full;
    public static final int error_carrier_number = R.string.cb_error_carrier_number;
    public static final int error_empty_number = R.string.cb_error_empty_number;
    public static final int error_international_number = R.string.cb_error_international_number;
    public static final int error_pharmacy_number = R.string.cb_error_pharmacy_number;
    public static final int error_repeated_number = R.string.cb_error_repeated_number;
    public static final int error_social_number = R.string.cb_error_social_number;
    public static final int error_unavailable_number = R.string.cb_error_unavailable_number;
    public static final int error_unknown_number = R.string.cb_error_unknown_number;
    public static final int error_whitelisted = R.string.cb_error_whitelisted;
    public static final int featureTitle = R.string.call_blocking_feature_title;
    public static final int feature_unavailable_message = R.string.cb_feature_unavailable_message;
    public static final int feature_unavailable_title = R.string.cb_feature_unavailable_title;
    public static final int fraud_classification = R.string.call_blocking_fraud_classification;
    public static final int help_details = R.string.cb_help_details;
    public static final int help_details_legacy = R.string.cb_help_details_legacy;
    public static final int info_link_text = R.string.cb_info_link_text;
    public static final int item_deleted = R.string.cb_item_deleted;
    public static final int logTitle = R.string.call_blocking_sync_log_title;
    public static final int manual_entry_description = R.string.cb_manual_entry_description;
    public static final int manual_entry_tab = R.string.cb_manual_entry_tab;
    public static final int negative_button = R.string.cb_negative_button;
    public static final int notificationText = R.string.call_blocking_notification_text;
    public static final int notificationTitle = R.string.call_blocking_notification_title;
    public static final int number_blocked_message = R.string.call_blocking_number_blocked;
    public static final int number_type_format = R.string.cb_number_type_format;
    public static final int overlay_block_text = R.string.call_blocking_overlay_block;
    public static final int overlay_header = R.string.call_blocking_overlay_header;
    public static final int patternBlockedMessage = R.string.call_blocking_pattern_blocked;
    public static final int positive_button = R.string.cb_positive_button;
    public static final int report_count_label = R.string.call_blocking_report_count_label;
    public static final int score_label = R.string.call_blocking_score_label;
    public static final int select_number_type = R.string.cb_select_number_type;
    public static final int select_number_type_hint = R.string.cb_select_number_type_hint;
    public static final int severity_label = R.string.call_blocking_severity_label;
    public static final int smartPatternHeader = R.string.call_blocking_smart_pattern_header;
    public static final int spam_fraud_card_button = R.string.cb_spam_fraud_card_button;
    public static final int spam_fraud_card_help_button = R.string.cb_spam_fraud_card_help_button;
    public static final int spam_fraud_card_image_text = R.string.cb_spam_fraud_card_image_text;
    public static final int spam_fraud_card_subtitle = R.string.cb_spam_fraud_card_subtitle;
    public static final int spam_fraud_card_title = R.string.cb_spam_fraud_card_title;
    public static final int status_disabled = R.string.cb_status_disabled;
    public static final int status_no_numbers_blocked = R.string.cb_status_no_numbers_blocked;
    public static final int status_not_supported = R.string.cb_status_not_supported;
    public static final int status_permission_required = R.string.cb_status_permission_required;
    public static final int status_sign_in_required = R.string.cb_status_sign_in_required;
    public static final int status_unknown_numbers_blocked = R.string.cb_status_unknown_numbers_blocked;
    public static final int sym_cb_error_containing_invalid_chars = R.string.cb_sym_cb_error_containing_invalid_chars;
    public static final int sym_cb_error_invalid_country_code = R.string.cb_sym_cb_error_invalid_country_code;
    public static final int sym_cb_error_invalid_number = R.string.cb_sym_cb_error_invalid_number;
    public static final int sym_cb_error_invalid_number_format = R.string.cb_sym_cb_error_invalid_number_format;
    public static final int sym_cb_error_invalid_number_length = R.string.cb_sym_cb_error_invalid_number_length;
    public static final int sym_cb_error_invalid_wildcard_usage = R.string.cb_sym_cb_error_invalid_wildcard_usage;
    public static final int sym_cb_error_invalid_your_label = R.string.cb_sym_cb_error_invalid_your_label;
    public static final int sym_cb_error_number_already_blocked = R.string.cb_sym_cb_error_number_already_blocked;
    public static final int sym_cb_error_too_few_digits = R.string.cb_sym_cb_error_too_few_digits;
    public static final int sym_cb_error_too_many_blocked_entries = R.string.cb_sym_cb_error_too_many_blocked_entries;
    public static final int sym_cb_error_too_many_digits = R.string.cb_sym_cb_error_too_many_digits;
    public static final int sym_cb_error_too_many_wildcards = R.string.cb_sym_cb_error_too_many_wildcards;
    public static final int sym_cb_international_number_same_as_country_code = R.string.cb_sym_cb_international_number_same_as_country_code;
    public static final int sym_cb_number_type = R.string.cb_sym_cb_number_type;
    public static final int syncFailureMessage = R.string.call_blocking_sync_failure;
    public static final int syncSuccessMessage = R.string.call_blocking_sync_success;
    public static final int undo = R.string.cb_undo;
    public static final int undoText = R.string.call_blocking_undo;
    public static final int unknown_numbers = R.string.call_blocking_unknown_numbers;
    public static final int yes = R.string.cb_yes;
    
    // the contacts page of the add screen
    public static final int ALREADY_BLOCKED = R.string.cb_contact_already_blocked;
    public static final int ADD_TO_BLOCK_LIST = R.string.cb_add_contact_to_block_list;
    public static final int ADD_SELECTED_TO_BLOCK_LIST = R.string.cb_add_selected_contacts_to_block_list;
    public static final int PROGRESS_MESSAGE = R.string.cb_blocking_contacts_progress;
    public static final int SELECT_ALL = R.string.cb_contacts_block_selected;
    public static final int SELECTED_COUNT = R.string.cb_contacts_selected_count;

    // the settings screen
    public static final int status_enabled = R.string.cb_status_enabled;
    public static final int spamOptionsTitle = R.string.cb_settings_spam_title;
    public static final int unknownCallerOptionsTitle = R.string.cb_settings_fraud_title;
    public static final int blockAllOptionsTitle = R.string.cb_settings_block_all_title;
    public static final int contactOptionsTitle = R.string.cb_settings_contacts_title;

    // the permission requests of the call blocking and add screens
    public static final int add_phone_number_title = R.string.cb_add_number_title;
    public static final int permission_title = R.string.cb_permission_title;
    public static final int permission_description = R.string.cb_permission_description;
    public static final int permission_description_api28 = R.string.cb_permission_description_api28;

    // the frequent caller prompt
    public static final int frequentCallerHeader = R.string.cb_frequent_caller_header;
    public static final int dontAskAgainText = R.string.cb_dont_ask_again;
    public static final int exitText = R.string.cb_exit;
    public static final int numberBlockedMessage = R.string.cb_number_blocked_message;
    public static final int selectCallerTypeMessage = R.string.cb_select_caller_type_message;
    // the unsaved-caller dialog: its snackbar is the frequent-caller dialog's
    public static final int blockResourceId = R.string.cb_number_blocked_message;
    public static final int blockedCallsId = R.string.call_blocking_blocked_message_arg;
    public static final int exitButtonId = R.string.cb_exit;
    public static final int blockCallFromUnknownCallerDialogTitleId = R.string.cb_unknown_caller_title;
    public static final int blockCallFromUnknownCallerDialogDetailId = R.string.cb_unknown_caller_detail;
    public static final int blockCallFromUnknownCallerDialogBlockButtonId = R.string.cb_unknown_caller_block;
    public static final int blockCallFromUnknownCallerDialogContactButtonId = R.string.cb_unknown_caller_add_contact;
    public static final int blockCallFromUnsavedCallerDialogBodyId = R.string.cb_unsaved_caller_body;
    public static final int blockCallFromUnsavedCallerDialogBlockButtonId = R.string.cb_unsaved_caller_block;
    public static final int blockCallFromUnsavedCallerDialogContactButtonId = R.string.cb_unsaved_caller_add_contact;
}
