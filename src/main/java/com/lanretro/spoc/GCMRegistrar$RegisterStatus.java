/*
 * Registration states that GCMRegistrar stores in RegistrationCache as the ints 1 to 3 through
 * getValue and reads back through valueOf.
 */
package com.lanretro.spoc;

enum GCMRegistrar$RegisterStatus {
    ALREADY_REGISTERED(1),
    NOT_REGISTERED(2),
    EXPIRED(3);

    private int mValue;

    GCMRegistrar$RegisterStatus(int status) {
        mValue = status;
    }

    /**
     * Inverse of getValue: for example, 3 maps to EXPIRED, and any number outside 1..3 throws
     * IllegalArgumentException.
     */
    public static GCMRegistrar$RegisterStatus valueOf(int value) {
        GCMRegistrar$RegisterStatus status;
        switch (value) {
            case 1:
                status = ALREADY_REGISTERED;
                break;
            case 2:
                status = NOT_REGISTERED;
                break;
            case 3:
                status = EXPIRED;
                break;
            default:
                throw new IllegalArgumentException("Unsupport status: "+ value);
        }

        return status;
    }

    public int getValue() {
        return mValue;
    }
}
