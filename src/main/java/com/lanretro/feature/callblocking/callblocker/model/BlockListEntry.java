package com.lanretro.feature.callblocking.callblocker.model;

import android.text.TextUtils;

/**
 * One row of the block list ("black_list": number, block_call, block_sms, tag). Two entries are
 * equal when their numbers are: BlockListManager finds an entry to update, a duplicate or a
 * pending entry by its number alone.
 */
public class BlockListEntry {

    public String number;

    public String tag;

    public int blockCall;

    public int blockSms;

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockListEntry && TextUtils.equals(number, ((BlockListEntry) other).number);
    }

    @Override
    public int hashCode() {
        return number == null ? 0 : number.hashCode();
    }
}
