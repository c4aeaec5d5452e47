/*
 * Plain holder for one blocked call or message event as written to and read from the event log.
 * Number, block type and time are fixed at construction, while id, contact name and SMS text are
 * filled in afterwards through setters.
 */
package com.lanretro.feature.callblocking.data;

public final class BlockRecord {
    /**
     * Row id in the event log; BlockHistoryRepository.deleteRecord matches on it, so it must come
     * from a stored row to delete anything.
     */
    private int id;
    private String contactName;
    private String number;
    private String smsText;
    private String replySmsText;
    private int blockType;
    private long time;

    public BlockRecord(String number, int blockType, long time) {
        this.number = number;
        this.blockType = blockType;
        this.time = time;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getContactName() {
        return contactName;
    }

    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public final String getNumber() {
        return number;
    }

    public final String getSmsText() {
        return smsText;
    }

    public final void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public final String getReplySmsText() {
        return replySmsText;
    }

    public final long getTime() {
        return time;
    }

    public final int getBlockType() {
        return blockType;
    }
}
