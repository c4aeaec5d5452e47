/*
 * Lists the six status values a Report can carry, each tied to its protocol buffer enum number
 * from 0 to 5. forNumber maps a wire number back to a constant and returns null for any other
 * number; Report's parser then skips that value.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.Internal;

public enum Status implements Internal.EnumLite {
    UNKNOWN(0),
    SUCCESS(1),
    AUTHENTICATION_FAILURE(2),
    INVALID_REQUEST(3),
    SERVER_ERROR(4),
    PRODUCT_NOT_REGISTERED(5);

    private static Internal.EnumLiteMap<Status> internalValueMap;

    private final int value;

    private Status(final int value) {
        this.value = value;
    }

    public final int getNumber() {
        return this.value;
    }

    /**
     * Numbers outside 0 to 5 give null rather than an exception, so callers must check for null.
     */
    public static Status forNumber(final int n) {
        switch (n) {
            case 0: {
                return UNKNOWN;
            }
            case 1: {
                return SUCCESS;
            }
            case 2: {
                return AUTHENTICATION_FAILURE;
            }
            case 3: {
                return INVALID_REQUEST;
            }
            case 4: {
                return SERVER_ERROR;
            }
            case 5: {
                return PRODUCT_NOT_REGISTERED;
            }
            default: {
                return null;
            }
        }
    }

    static {
        // The value map is created once, when the enum class loads.
        Status.internalValueMap = new LevelValueMap();
    }
}
