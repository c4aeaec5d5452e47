package com.lanretro.feature.callblocking;

/**
 * View ids of call blocking's earlier generation (callblocker), written from its screens.
 */
public final class CallBlockingIds {
    public static final int editTextPhoneNumber = R.id.editTextPhoneNumber;
    public static final int editTextName = R.id.editTextName;
    public static final int button_block = R.id.button_block;
    public static final int background_0 = R.id.background_0;
    public static final int background_1 = R.id.background_1;
    public static final int callblocking_blockhistory_entries = R.id.callblocking_blockhistory_entries;
    public static final int callblcking_blockhistory_empty = R.id.callblcking_blockhistory_empty;
    public static final int tv_contact_name = R.id.tv_contact_name;
    public static final int ll_content_call = R.id.ll_content_call;
    public static final int ll_content_sms = R.id.ll_content_sms;
    public static final int tv_sms_content = R.id.tv_sms_content;
    public static final int tv_time_data_sms = R.id.tv_time_data_sms;
    public static final int tv_phone_number = R.id.tv_phone_number;
    public static final int tv_time_data_call = R.id.tv_time_data_call;

    private CallBlockingIds() {
    }
}
