/*
 * Phone number record carrying a classification, caller type and topic for a number, with the
 * ordered list of its field names. perform clears the base fields and then these three strings.
 */
package com.lanretro.starmobile.ncw.collector.data;

import java.util.ArrayList;

public final class ClassifiedContact extends PhoneNumberRecord {
    private static ArrayList<String> fieldNames = new ArrayList<>();

    public String classification = null;
    public String callerType = null;
    public String topic = null;

    public ClassifiedContact(String phoneNum, String areaCode, String classification, String callerType, String topic, boolean contactList) {
        super(phoneNum, areaCode, contactList);
        this.classification = classification;
        this.callerType = callerType;
        this.topic = topic;
    }

    @Override
    public final void perform() {
        super.perform();
        this.classification = null;
        this.callerType = null;
        this.topic = null;
    }

    /**
     * Built once, when first found empty, from a copy of the three base names followed by
     * classification, callerType and topic. That gives six names, with the shared base list left
     * unchanged.
     */
    public static ArrayList<String> getAllFieldNames() {
        if (fieldNames.size() == 0) {
            fieldNames = new ArrayList<>(getFieldNames());
            fieldNames.add("classification");
            fieldNames.add("callerType");
            fieldNames.add("topic");
        }
        return fieldNames;
    }
}
