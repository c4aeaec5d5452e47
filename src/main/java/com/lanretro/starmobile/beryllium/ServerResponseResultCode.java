package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * The response code should be used together with Beryllium response messages.
 */
public enum ServerResponseResultCode
{
    UNKNOWN(0),
    SUCCESS(1),
    AUTHENTICATION_FAILURE(2),
    INVALID_REQUEST(3),
    SERVER_ERROR(4),
    PRODUCT_NOT_REGISTERED(5);
    private int code;

    ServerResponseResultCode(int code)
    {
        this.code = code;
    }

    /**
     * Get the ServerResponseResultCode from input integer value.
     *
     * @param value the integer code
     * @return the matching result code, or SERVER_ERROR for an unknown value
     */
    public static ServerResponseResultCode fromCode(int value)
    {
        // Linear scan over the six constants.
        for (ServerResponseResultCode code : allValues()) {
            if (code.code == value) {
                return code;
            }
        }
        StarMobileLog.error("Invalid ServerResponseResultCode value: %d, return SERVER_ERROR by default.", value);
        // for any invalid value, server error is returned
        return SERVER_ERROR;
    }

    /**
     * Returns a copy of the array of all values of this enum.
     *
     * @return a copy of the array of all values of this enum
     */
    public static ServerResponseResultCode[] allValues()
    {
        // Returns a fresh copy on each call, so callers cannot change a shared array.
        return values().clone();
    }
}
