/*
 * Phone number record for one call, holding its duration and time, classification, caller type,
 * topic and response type, plus nullable report, accept, miss, reject and block counts. The static
 * getAllFieldNames gives the names of these fields after the base ones. perform resets every field
 * so that the instance can be reused. Unlike the other fields, the counts are not set by the
 * constructor and stay null until assigned.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.interfaces.CallRepuConstants;

import java.util.ArrayList;

public final class CallRecord extends PhoneNumberRecord {

    private static ArrayList<String> fieldNames = new ArrayList<>();

    public long callDuration = 0; // Call duration of the number
    public long callTime = 0; // Call time of the number
    public String classification = null;
    public String callerType = null;
    public String topic = null;
    public CallRepuConstants.CallResponseType responseType = CallRepuConstants.CallResponseType.UNKNOWN;

    public Integer reportCount = null;
    public Integer acceptCount = null;
    public Integer missCount = null;
    public Integer rejectCount = null;
    public Integer blockCount = null;

    public CallRecord(String phoneNum, String areaCode, long callDuration, long callTime, String classification,
                      String callerType, String topic, boolean contactList,
                      CallRepuConstants.CallResponseType responseType) {
        super(phoneNum, areaCode, contactList);
        this.callDuration = callDuration;
        this.callTime = callTime;
        this.classification = classification;
        this.callerType = callerType;
        this.topic = topic;
        this.responseType = responseType;
    }

    /**
     * Filled on the first call that finds the list empty: it copies the base list of countryCode,
     * phoneNum and isContactList, then adds eleven call fields, giving fourteen names. The base
     * list is copied and not extended in place because getFieldNames hands back the shared static
     * list, so adding to it would change the names seen by every other record type.
     */
    public static ArrayList<String> getAllFieldNames() {
        if (fieldNames.size() == 0) {
            fieldNames = new ArrayList<>(getFieldNames());
            fieldNames.add("callDuration");
            fieldNames.add("callTime");
            fieldNames.add("classification");
            fieldNames.add("callerType");
            fieldNames.add("topic");
            fieldNames.add("responseType");
            fieldNames.add("reportCount");
            fieldNames.add("acceptCount");
            fieldNames.add("missCount");
            fieldNames.add("rejectCount");
            fieldNames.add("blockCount");
        }
        return fieldNames;
    }

    @Override
    public final void perform() {
        super.perform();
        callDuration = 0;
        callTime = 0;
        classification = null;
        callerType = null;
        topic = null;
        responseType = CallRepuConstants.CallResponseType.UNKNOWN;

        reportCount = null;
        acceptCount = null;
        missCount = null;
        rejectCount = null;
        blockCount = null;
    }
}
