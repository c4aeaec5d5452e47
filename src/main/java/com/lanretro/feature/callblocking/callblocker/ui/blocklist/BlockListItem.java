package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

/**
 * One block list row as the list and its edit dialog show it: the tag (the name given), the
 * number, the number as displayed, and whether calls and SMS from it are blocked.
 */
class BlockListItem {

    private final String tag;
    private final String number;
    private final String displayNumber;
    private final boolean blockCall;
    private final boolean blockSms;

    BlockListItem(String tag, String number, String displayNumber, boolean blockCall, boolean blockSms) {
        this.tag = tag;
        this.number = number;
        this.displayNumber = displayNumber;
        this.blockCall = blockCall;
        this.blockSms = blockSms;
    }

    String getTag() {
        return tag;
    }

    String getNumber() {
        return number;
    }

    String getDisplayNumber() {
        return displayNumber;
    }

    boolean isBlockCall() {
        return blockCall;
    }

    boolean isBlockSms() {
        return blockSms;
    }
}
