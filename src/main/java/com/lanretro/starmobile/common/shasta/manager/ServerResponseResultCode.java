/*
 * Lists six numbered result codes, 0 to 5, and maps an integer back to its constant.
 */
package com.lanretro.starmobile.common.shasta.manager;

import com.lanretro.starmobile.common.StarMobileLog;

public enum ServerResponseResultCode {
    UNKNOWN(0),
    SUCCESS(1),
    AUTHENTICATION_FAILURE(2),
    INVALID_REQUEST(3),
    SERVER_ERROR(4),
    PRODUCT_NOT_REGISTERED(5);

    private int value;

    private ServerResponseResultCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    // invalid value is treated as server error
    public static ServerResponseResultCode valueOf(int value) {
        // Linear scan over every constant. For example, valueOf(3) returns INVALID_REQUEST, while
        // valueOf(9) matches nothing, is logged and yields SERVER_ERROR. This overload takes an
        // int, unlike the built-in valueOf(String).
        for(ServerResponseResultCode serverResponseResultCode : ServerResponseResultCode.values()) {
            if (serverResponseResultCode.getValue() == value) {
                return serverResponseResultCode;
            }
        }

        StarMobileLog.error("Invalid ServerResponseResultCode value: %d, return SERVER_ERROR by default.", value);

        return SERVER_ERROR;
    }
}
