/*
 * Names the status codes 0 to 5 that Response carries as field 2, with forNumber mapping a wire
 * number back to a constant.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.Internal;

public enum Status implements Internal.EnumLite {
    UNKNOWN(0),
    SUCCESS(1),
    AUTHENTICATION_FAILURE(2),
    INVALID_REQUEST(3),
    SERVER_ERROR(4),
    PRODUCT_NOT_REGISTERED(5);

    private final int value;

    private Status(int value) {
        this.value = value;
    }

    private static Internal.EnumLiteMap<Status> internalValueMap = new EnumValueFinder();

    /**
     * Returns null for any number outside 0 to 5, which Response then drops.
     */
    public static Status forNumber(int paramInt) {
        switch (paramInt) {
            default:
                return null;
            case 0:
                return UNKNOWN;
            case 1:
                return SUCCESS;
            case 2:
                return AUTHENTICATION_FAILURE;
            case 3:
                return INVALID_REQUEST;
            case 4:
                return SERVER_ERROR;
            case 5:
                return PRODUCT_NOT_REGISTERED;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
