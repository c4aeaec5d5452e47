package com.lanretro.feature.callblocking;

/**
 * Call blocking's view ids.
 */
public final class ViewIds {
    public static final int add_button = R.id.cb_add_button;
    public static final int sliding_tab_title = R.id.cb_sliding_tab_title;
    // the unsaved-caller dialog
    public static final int unknownDialogHeaderId = R.id.cb_unknown_dialog_header;
    public static final int unknownDialogTitleId = R.id.cb_unknown_dialog_title;
    public static final int unknownDialogBodyId = R.id.cb_unknown_dialog_body;
    public static final int countryNameId = R.id.cb_unknown_dialog_country;
    public static final int blockFutureCallsButtonId = R.id.cb_block_future_calls;
    public static final int addContactButtonId = R.id.cb_add_contact;
    public static final int exitDialogButtonId = R.id.cb_exit_dialog;
    // the report-spam dialog
    public static final int callerTypeGroup = R.id.cb_report_spam_caller_type;
    public static final int robocallId = R.id.cb_report_spam_robocall;
    public static final int telemarketingId = R.id.cb_report_spam_telemarketer;
    public static final int add_number_button = R.id.cb_add_number_button;
    public static final int add_number_pager = R.id.cb_add_number_pager;
    public static final int add_number_tabs = R.id.cb_add_number_tabs;
    public static final int blockHeaderTextId = R.id.call_blocking_overlay_header;
    public static final int block_button = R.id.call_blocking_overlay_block_button;
    public static final int block_list = R.id.cb_block_list;
    public static final int block_type_button = R.id.cb_block_type_button;
    public static final int callBlockingOverlayId = R.id.call_blocking_overlay;
    public static final int callBlockingOverlayNameId = R.id.call_blocking_overlay_name;
    public static final int callBlockingOverlayTitleId = R.id.call_blocking_overlay_title;
    public static final int callLayout = R.id.cb_call_layout;
    public static final int callNumber = R.id.cb_call_number;
    public static final int callTime = R.id.cb_call_time;
    public static final int call_blocking_fab = R.id.cb_call_blocking_fab;
    public static final int call_blocking_pager = R.id.cb_call_blocking_pager;
    public static final int call_blocking_tabs = R.id.cb_call_blocking_tabs;
    public static final int clearButton = R.id.cb_clear_button;
    public static final int clear_all_button = R.id.cb_clear_all_button;
    public static final int countBlockTextId = R.id.call_blocking_overlay_block_text;
    public static final int delete_button = R.id.cb_delete_button;
    public static final int descriptionText = R.id.call_blocking_dialog_description;
    public static final int dialogLayout = R.id.call_blocking_dialog_layout;
    public static final int dialogTitle = R.id.cb_dialog_title;
    public static final int dialog_message = R.id.cb_dialog_message;
    public static final int edit_item_block_button = R.id.cb_edit_item_block_button;
    public static final int edit_item_buttons = R.id.cb_edit_item_buttons;
    public static final int edit_item_name_input = R.id.cb_edit_item_name_input;
    public static final int edit_item_number_input = R.id.cb_edit_item_number_input;
    public static final int edit_item_number_type_list = R.id.cb_edit_item_number_type_list;
    public static final int edit_item_number_type_view = R.id.cb_edit_item_number_type_view;
    public static final int edit_item_save_button = R.id.cb_edit_item_save_button;
    public static final int edit_item_tag_view = R.id.cb_edit_item_tag_view;
    public static final int edit_item_unblock_button = R.id.cb_edit_item_unblock_button;
    public static final int emptyText = R.id.cb_empty_text;
    public static final int empty_text = R.id.cb_empty_text;
    public static final int entry_layout = R.id.cb_entry_layout;
    public static final int entry_status_icon = R.id.cb_entry_status_icon;
    public static final int entry_status_text = R.id.cb_entry_status_text;
    public static final int entry_title = R.id.cb_entry_title;
    public static final int footer_container = R.id.cb_footer_container;
    public static final int headerText = R.id.call_blocking_dialog_header;
    public static final int help_button = R.id.cb_help_button;
    public static final int help_details = R.id.cb_help_details;
    public static final int help_header = R.id.cb_help_header;
    public static final int help_title = R.id.cb_help_title;
    public static final int hint_text = R.id.cb_hint_text;
    public static final int icon = R.id.cb_icon;
    public static final int info_link = R.id.cb_info_link;
    public static final int label_input_layout = R.id.cb_label_input_layout;
    public static final int manual_entry_root = R.id.cb_manual_entry_root;
    public static final int numberText = R.id.call_blocking_dialog_number;
    public static final int number_input_layout = R.id.cb_number_input_layout;
    public static final int number_text = R.id.cb_number_text;
    public static final int number_type_label = R.id.cb_number_type_label;
    public static final int number_type_spinner = R.id.cb_number_type_spinner;
    public static final int overlayDescriptionId = R.id.call_blocking_overlay_description;
    public static final int overlayDismissId = R.id.call_blocking_overlay_dismiss;
    public static final int primaryButton = R.id.call_blocking_dialog_primary;
    public static final int progress_container = R.id.cb_progress_container;
    public static final int radio_button = R.id.cb_radio_button;
    public static final int recyclerView = R.id.cb_recycler_view;
    public static final int remove_from_contacts_checkbox = R.id.cb_remove_from_contacts_checkbox;
    public static final int secondaryButton = R.id.call_blocking_dialog_secondary;
    public static final int setup_button = R.id.cb_setup_button;
    public static final int smsLayout = R.id.cb_sms_layout;
    public static final int smsText = R.id.cb_sms_text;
    public static final int smsTime = R.id.cb_sms_time;
    public static final int subtitle = R.id.cb_subtitle;
    public static final int tag_text = R.id.cb_tag_text;
    public static final int tertiaryButton = R.id.call_blocking_dialog_tertiary;
    public static final int timeText = R.id.cb_time_text;
    public static final int title = R.id.cb_title;
    public static final int toolbar = R.id.cb_toolbar;
    
    // the contacts page of the add screen
    public static final int EMPTY_VIEW = R.id.cb_contacts_empty;
    public static final int RECYCLER_VIEW = R.id.cb_contacts_list;
    public static final int SEARCH_VIEW = R.id.cb_contacts_search;
    public static final int UNBLOCKED_ICON = R.id.cb_contact_icon;
    public static final int BLOCKED_ICON = R.id.cb_contact_selected_icon;
    public static final int NAME = R.id.cb_contact_name;
    public static final int NUMBER = R.id.cb_contact_number;
    public static final int ACTION_MENU_ITEM = R.id.cb_contacts_action_item;

    // the settings screen
    public static final int switch_row = R.id.cb_settings_switch_row;
    public static final int spam_row = R.id.cb_settings_spam_row;
    public static final int rule_row = R.id.cb_settings_rule_row;
    public static final int reason_row = R.id.cb_settings_reason_row;
    public static final int mode_row = R.id.cb_settings_mode_row;
    public static final int help_text = R.id.cb_settings_help_text;
    public static final int enable_switch = R.id.cb_settings_enable_switch;
    public static final int block_mode_row = R.id.cb_settings_block_mode_row;
    public static final int switch_container = R.id.cb_settings_switch_container;
    public static final int status_text = R.id.cb_settings_status_text;
    public static final int spam_text = R.id.cb_settings_spam_text;
    public static final int rule_text = R.id.cb_settings_rule_text;
    public static final int reason_text = R.id.cb_settings_reason_text;
    public static final int mode_text = R.id.cb_settings_mode_text;
    public static final int count_row = R.id.cb_settings_count_row;
    public static final int blocked_count = R.id.cb_settings_blocked_count;
    public static final int sync_switch = R.id.cb_sync_switch;
}
