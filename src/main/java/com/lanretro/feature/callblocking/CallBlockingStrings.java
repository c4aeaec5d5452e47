package com.lanretro.feature.callblocking;

/**
 * Strings of call blocking's earlier generation (callblocker), written from its screens.
 */
public final class CallBlockingStrings {
    public static final int empty_number_not_allowed = R.string.empty_number_not_allowed;
    public static final int wrong_number_not_allowed = R.string.wrong_number_not_allowed;
    public static final int number_already_in_block_list = R.string.number_already_in_block_list;
    public static final int ok = R.string.ok;
    public static final int delete = R.string.delete;
    public static final int callblocking_addphonenumber_alreadyonblocklist = R.string.callblocking_addphonenumber_alreadyonblocklist;

    private CallBlockingStrings() {
    }
}
