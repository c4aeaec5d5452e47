package com.lanretro.feature.callblocking;

/**
 * Call blocking's layout resource ids.
 */
public final class LayoutIds {
    public static final int blockNumberDialog = R.layout.call_blocking_number_dialog;
    public static final int block_list_fragment = R.layout.cb_block_list_fragment;
    public static final int block_list_item = R.layout.cb_block_list_item;
    public static final int callBlockingOverlayLayoutId = R.layout.call_blocking_overlay;
    public static final int call_blocking_activity = R.layout.cb_call_blocking_activity;
    public static final int call_blocking_add_number_activity = R.layout.cb_call_blocking_add_number_activity;
    public static final int device_security_call_blocking_entry = R.layout.cb_device_security_call_blocking_entry;
    public static final int dialogBlockHistory = R.layout.cb_dialog_block_history;
    public static final int dialog_add_to_block_list = R.layout.cb_dialog_add_to_block_list;
    public static final int fragmentBlockHistory = R.layout.cb_fragment_block_history;
    public static final int fragment_block_from_manual_entry = R.layout.cb_fragment_block_from_manual_entry;
    public static final int help_call_blocking_entry = R.layout.cb_help_call_blocking_entry;
    public static final int info_popup = R.layout.cb_info_popup;
    public static final int itemBlockHistory = R.layout.cb_item_block_history;
    public static final int number_type_dropdown_item = R.layout.cb_number_type_dropdown_item;
    public static final int number_type_spinner_item = R.layout.cb_number_type_spinner_item;
    public static final int spam_and_fraud_activity = R.layout.cb_spam_and_fraud_activity;
    public static final int sym_cb_block_list_edit = R.layout.cb_sym_cb_block_list_edit;
    public static final int sym_cb_block_list_radiobutton = R.layout.cb_sym_cb_block_list_radiobutton;
    
    // the contacts page of the add screen
    public static final int FRAGMENT_BLOCK_FROM_CONTACTS = R.layout.cb_fragment_block_from_contacts;
    public static final int ITEM_CONTACT = R.layout.cb_item_contact;

    public static final int call_blocking_settings = R.layout.cb_settings_fragment;
    public static final int custom_action_bar = R.layout.cb_custom_action_bar;
    public static final int sync_setting = R.layout.cb_sync_setting_fragment;
    public static final int sliding_tab_item = R.layout.cb_sliding_tab_item;
    public static final int unknownCallerDialogLayoutId = R.layout.cb_unknown_caller_dialog;
    public static final int reportSpamDialog = R.layout.cb_report_spam_dialog;
}
