package com.lanretro.feature.callblocking.callblocker.model;

/**
 * One entry of the block history as the earlier generation's screens show it: a blocked call
 * (block type 1) or SMS (block type 2) of the block history that the registered call blocking
 * generation keeps (event_logs). Written from its callers.
 */
public class BlockHistoryItem {
    final int id;
    private final String contactName;
    private final String phoneNumber;
    private final String smsContent;
    private final String time;
    private final int blockType;

    BlockHistoryItem(int id, String contactName, String phoneNumber, String smsContent,
                     String time, int blockType) {
        this.id = id;
        this.contactName = contactName;
        this.phoneNumber = phoneNumber;
        this.smsContent = smsContent;
        this.time = time;
        this.blockType = blockType;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public String getTime() {
        return time;
    }

    public boolean isCall() {
        return blockType == 1;
    }

    public boolean isSms() {
        return blockType == 2;
    }
}
