package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * The results code received from the server.
 */
public enum ServerResponseResultCode {

    /** Unknown value */
    UNKNOWN(0x0000),

    /** Success */
    SUCCESS(0x0001),

    /** Authentication failure */
    AUTHENTICATION_FAILURE(0x0002),

    /** Invalid request */
    INVALID_REQUEST(0x0003),

    /** Server error */
    SERVER_ERROR(0x0004),

    /** product not registered */
    PRODUCT_NOT_REGISTERED(0x0005);

    private int code;

    ServerResponseResultCode(int code) {
        this.code = code;
    }

    /**
     * Return the enum value from code
     *
     * @param code code value
     * @return the enum value, or SERVER_ERROR for an unknown code
     */
    public static ServerResponseResultCode fromCode(int code) {
        // Codes are compared by exact int value; the first constant whose code matches wins, so
        // codes must stay unique.
        for (ServerResponseResultCode value : getValues()) {
            if (value.code == code) {
                return value;
            }
        }
        StarMobileLog.error("Invalid ServerResponseResultCode value: %d, " +
                "return SERVER_ERROR by default.", code);
        // An unmatched code, such as 0x0006 from a newer server, falls back to SERVER_ERROR rather
        // than UNKNOWN, so callers treat it as a failure.
        return SERVER_ERROR;
    }

    public static ServerResponseResultCode[] getValues() {
        // values() already returns a fresh array; the clone adds a second copy, so callers can
        // never alter the enum's own order.
        return values().clone();
    }
}
