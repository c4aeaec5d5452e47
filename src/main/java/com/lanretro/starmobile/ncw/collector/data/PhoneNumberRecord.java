/*
 * Base record for a phone number, built from a number, a country code and a contact-list flag. At
 * construction it derives numberBytes from whichever parts are present, and a SHA-256 based hash
 * of "countryCode-phoneNum" when both parts are numeric. It also holds four spare string fields.
 * Subclasses extend getFieldNames and perform.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;
import com.lanretro.starmobile.ncw.collector.handler.communication.CallReputationUtil;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public abstract class PhoneNumberRecord implements Callback {
    /**
     * Shared by all subclasses; they copy this list before adding their own names.
     */
    protected static ArrayList<String> baseFieldNames = new ArrayList<>();

    private String phoneNum = null;
    public String countryCode = null; // Country code
    public byte [] numberBytes = null;
    // Hash of "countryCode-phoneNum"
    public byte [] hashedNumber = null;
    private Boolean isContactList = null; // Indicates whether the number has contact entry
    public String extraA = null;
    public String extraB = null;
    public String extraC = null;
    public String extraD = null;

    /**
     * phoneNum and countryCode must be set before incompleteProcess and hashPhoneNumber run,
     * because both methods read them.
     */
    PhoneNumberRecord(String phoneNum, String areaCode, boolean contactList) {
        this.phoneNum = phoneNum;
        this.countryCode = areaCode;
        incompleteProcess();
        this.hashedNumber = hashPhoneNumber();
        this.isContactList = contactList;
    }

    // Builds numberBytes from whichever parts of the number are present.
    private void incompleteProcess() {
        // If both parts are null, none of the three branches runs, so numberBytes stays null.
        if ((this.countryCode == null) && (this.phoneNum != null)) {
            this.numberBytes = CollectorUtils.xorString("-".concat(phoneNum)).getBytes();
        } else if ((this.countryCode != null) && (this.phoneNum == null)) {
            this.numberBytes = CollectorUtils.xorString(countryCode.concat("")).getBytes();
        } else if ((this.countryCode != null) && (this.phoneNum != null)) {
            this.numberBytes = CollectorUtils.xorString(countryCode.concat("-").concat(phoneNum)).getBytes();
        }
    }

    /**
     * Returns null unless both parts are present and pass CallReputationUtil.isNumeric; for
     * example, "1" and "5551234" hash the string "1-5551234", while "+1" would be rejected if
     * isNumeric rejects the plus sign.
     */
    private byte[] hashPhoneNumber() {
        byte[] ret = null;
        try {
            if ((countryCode != null) && (phoneNum != null)) {
                if (!CallReputationUtil.isNumeric(countryCode)) {
                    return ret;
                }
                if (!CallReputationUtil.isNumeric(phoneNum)) {
                    return ret;
                }
                ret = CollectorUtils.sha256Hex(countryCode + "-" + phoneNum).getBytes();
            }
        } catch (NoSuchAlgorithmException e) {
            // A missing SHA-256 algorithm is only logged, and the method then returns null.
            CollectorUtils.logError("Failed to get hased phone number from " + countryCode + "-" + phoneNum);
        }

        return ret;
    }

    /**
     * Fills the shared list with three names the first time it is found empty, and returns the
     * list itself, not a copy.
     */
    protected static ArrayList<String> getFieldNames() {
        if (baseFieldNames.size() == 0) {
            baseFieldNames.add("countryCode");
            baseFieldNames.add("phoneNum");
            baseFieldNames.add("isContactList");
        }
        return baseFieldNames;
    }

    @Override
    public void perform() {
        this.phoneNum = null;
        this.countryCode = null;
        this.numberBytes = null;
        this.hashedNumber = null;
        this.isContactList = null;
        this.extraA = null;
        this.extraB = null;
        this.extraC = null;
        this.extraD = null;
    }
}
