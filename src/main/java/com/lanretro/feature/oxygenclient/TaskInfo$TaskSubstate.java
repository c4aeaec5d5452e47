/*
 * Maps task substate codes to named constants and back. Each constant carries an int code that
 * number() returns, and valueOf(int) turns a received code into its constant. The codes have gaps,
 * for example 3 follows 1, and 0x80000020 follows 0x80000019. For that reason the lookup is an
 * explicit switch rather than an array index.
 */
package com.lanretro.feature.oxygenclient;

public enum TaskInfo$TaskSubstate {
    UNKNOWN(-1),
    SUCCESS(0),
    ALREADY_RUN(1),
    SUCCESS_PASSWORD_NOT_NEEDED(3),
    /**
     * Hex literals with the top bit set are negative ints: 0x80000000 equals Integer.MIN_VALUE,
     * -2147483648. These codes therefore compare below SUCCESS and UNKNOWN.
     */
    GENERIC_ERROR(0x80000000),
    INVALID_DATA(0x80000002),
    REFUSED(0x80000005),

    DEVICE_ADMIN_REQUIRED(0x80000011),
    PERMISSION_LOCATION_REQUIRED(0x80000012),
    PERMISSION_CAMERA_REQUIRED(0x80000013),
    RESET_PIN_NOT_ALLOWED(0x80000019),

    LOCATION_TIME_OUT(0x80000020),
    LOCATION_SERVICE_OFF(0x80000021),

    CAMERA_ERROR(0x80000022),
    INTERNAL_STORAGE_FULL(0x80000023),
    COUNTRY_NOT_SUPPORTED(0x80000024),
    MSS_TOKEN_MISSING(0x80000025),
    IMAGE_UPLOADING_FAILED(0x80000026),
    CONTACTS_PERMISSION_DENIED(0x80000027),

    SESSION_EXPIRED(0x80000028),
    UPLOADING_FAILED(0x80000029),
    NO_SPACE_ON_SERVER(0x80000030),
    CONNECTION_TIMEOUT(0x80000031),
    SERVICE_UNAVAILABLE(0x80000032),
    EXPORT_CONTACTS_FAILED(0x80000033),
    BACKUP_CREATION_FAILED(0x80000034),

    HARDWARE_NOT_PRESENT(0x80000035),
    FEATURE_NOT_ENABLED(0x80000036),

    DEVICE_PASSWORD_NOT_SET(0x80000037);


    /**
     * Assigned only in the constructor, so each constant's code stays fixed.
     */
    private int mNumber;

    private TaskInfo$TaskSubstate(int number) {
        mNumber = number;
    }

    public int number() {
        return mNumber;
    }

    /**
     * Overloads the enum's built-in valueOf(String). For every constant c, valueOf(c.number())
     * returns c, including UNKNOWN, whose -1 reaches the default branch.
     */
    public static TaskInfo$TaskSubstate valueOf(int value) {
        // Example: 0x80000021 returns LOCATION_SERVICE_OFF, while 2 and 0x80000001 are not listed
        // and fall through to UNKNOWN.
        switch (value) {
            case 0:
                return SUCCESS;
            case 3:
                return SUCCESS_PASSWORD_NOT_NEEDED;
            case 1:
                return ALREADY_RUN;
            case 0x80000011:
                return DEVICE_ADMIN_REQUIRED;
            case 0x80000012:
                return PERMISSION_LOCATION_REQUIRED;
            case 0x80000013:
                return PERMISSION_CAMERA_REQUIRED;
            case 0x80000019:
                return RESET_PIN_NOT_ALLOWED;
            case 0x80000020:
                return LOCATION_TIME_OUT;
            case 0x80000021:
                return LOCATION_SERVICE_OFF;
            case 0x80000022:
                return CAMERA_ERROR;
            case 0x80000023:
                return INTERNAL_STORAGE_FULL;
            case 0x80000024:
                return COUNTRY_NOT_SUPPORTED;
            case 0x80000025:
                return MSS_TOKEN_MISSING;
            case 0x80000026:
                return IMAGE_UPLOADING_FAILED;
            case 0x80000027:
                return CONTACTS_PERMISSION_DENIED;
            case 0x80000028:
                return SESSION_EXPIRED;
            case 0x80000029:
                return UPLOADING_FAILED;
            case 0x80000030:
                return NO_SPACE_ON_SERVER;
            case 0x80000031:
                return CONNECTION_TIMEOUT;
            case 0x80000032:
                return SERVICE_UNAVAILABLE;
            case 0x80000033:
                return EXPORT_CONTACTS_FAILED;
            case 0x80000034:
                return BACKUP_CREATION_FAILED;
            case 0x80000035:
                return HARDWARE_NOT_PRESENT;
            case 0x80000036:
                return FEATURE_NOT_ENABLED;
            case 0x80000037:
                return DEVICE_PASSWORD_NOT_SET;
            case 0x80000000:
                return GENERIC_ERROR;
            case 0x80000002:
                return INVALID_DATA;
            case 0x80000005:
                return REFUSED;
            // Any unlisted code maps to UNKNOWN instead of throwing, so callers must be prepared
            // to receive UNKNOWN.
            default:
                return UNKNOWN;
        }
    }
}
