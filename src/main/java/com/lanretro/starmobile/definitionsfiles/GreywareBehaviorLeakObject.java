package com.lanretro.starmobile.definitionsfiles;

/**
 * The enum to define leak object for a greware behavior.
 */
public enum GreywareBehaviorLeakObject {
    /**
     * The Contact behavior leak object.
     */
    CONTACTS(1),

    /**
     * The Camera behavior leak object.
     */
    CAMERA(2),

    /**
     * The SMS behavior leak object.
     */
    SMS(3),

    /**
     * The Phone number behavior leak object.
     */
    PHONENUMBER(4),

    /**
     * The Call Log behavior leak object.
     */
    CALLLOG(5),


    /**
     * The Sim card info behavior leak object.
     */
    SIMCARDINFO(7),

    /**
     * The Device info behavior leak object.
     */
    DEVICEINFO(8),

    /**
     * The Calendar behavior leak object.
     */
    CALENDAR(9),

    /**
     * The Browser Hitory behavior leak object.
     */
    BROWSERHISTORY(10),

    /**
     * The Browser Bookmark behavior leak object.
     */
    BROWSERBOOKMARKS(11),

    /**
     * The Location behavior leak object.
     */
    LOCATION(12),

    /**
     * The Audio behavior leak object.
     */
    AUDIO(13),

    /**
     * The Settings behavior leak object.
     */
    SETTINGS(14),

    /**
     * The Operator behavior leak object.
     */
    OPERATOR(15),

    /**
     * The Account behavior leak object.
     */
    ACCOUNTS(16),

    /**
     * The Installed apps behavior leak object.
     */
    INSTALLEDAPPS(17),

    /**
     * The Running apps behavior leak object.
     */
    RUNNINGAPPS(18),

    /**
     * The Email address behavior leak object.
     */
    EMAILADDRESS(19),

    /**
     * The Social Network account behavior leak object.
     */
    SOCIALNETWORKACCOUNT(20),

    /**
     * The Voicemail Account behavior leak object.
     */
    VOICEMAILACCOUNT(21),

    /**
     * The misc behavior leak object.
     */
    MISC(0);

    /**
     * Code 6 is not assigned, so valueOf(6) falls through to MISC like any other unknown code.
     */
    private int value;

    GreywareBehaviorLeakObject(int value) {
        this.value = value;
    }

    /**
     * Get the enum value based on int value.
     *
     * @param value the value for enum.
     * @return the enum for the mapping value.
     */
    public static GreywareBehaviorLeakObject valueOf(int value) {
        // MISC is declared last but holds code 0; lookup goes by code, not by declaration order,
        // so order does not matter here.
        for (GreywareBehaviorLeakObject e : values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        // fallthru
        return MISC;
    }

    /**
     * Getter method for the value field.
     *
     * @return the value of the enum.
     */
    public final int getValue() {
        return this.value;
    }
}
