/*
 * Phone number record for a blocked-contact entry, adding whether the number is blocked and
 * whether it was matched by smart pattern. It also gives the ordered list of field names for this
 * record type.
 */
package com.lanretro.starmobile.ncw.collector.data;

import java.util.ArrayList;

public final class BlockedContact extends PhoneNumberRecord {
    private static ArrayList<String> fieldNames = new ArrayList<>();

    public Boolean blocked = null;
    public Boolean smartPattern = null;

    public BlockedContact(String phoneNum, String areaCode, boolean blocked, boolean contactList, boolean smartPattern) {
        super(phoneNum, areaCode, contactList);
        this.blocked = blocked;
        this.smartPattern = smartPattern;
    }

    @Override
    public final void perform() {
        super.perform();
        this.blocked = null;
        this.smartPattern = null;
    }

    /**
     * Built once, on the first call that finds the list empty: it copies the three base names and
     * then appends "isBlocked" and "isSmartPattern", giving five names in that order.
     */
    public static ArrayList<String> getAllFieldNames() {
        if (fieldNames.size() == 0) {
            fieldNames = new ArrayList<>(getFieldNames());
            fieldNames.add("isBlocked");
            fieldNames.add("isSmartPattern");
        }
        return fieldNames;
    }
}
