/*
 * Lists the possible outcomes of a request and maps each one to its wire number. forNumber turns a
 * parsed number into a constant, and getNumber turns a constant back into its number. The
 * descriptor methods take the first enum type in ApInsightProto's file descriptor and pick a
 * constant's value descriptor by its index.
 */
package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ResultCode implements ProtocolMessageEnum
{
    UNKNOWN(0, 0),
    SUCCESS(1, 1),
    AUTHENTICATION_FAILURE(2, 2),
    INVALID_REQUEST(3, 3),
    SERVER_ERROR(4, 4),
    PRODUCT_NOT_REGISTERED(5, 5);

    /**
     * index selects the value descriptor by position, while value is the number written on the
     * wire. The two are equal for every constant here.
     */
    private final int index;
    private final int value;
    private static Internal.EnumLiteMap<ResultCode> internalValueMap = new RatingValueMap();
    private static final ResultCode[] VALUES=values();

    private ResultCode(int index, int value) {
        this.index = index;
        this.value = value;
    }

    private static Descriptors.EnumDescriptor getDescriptor() {
        return ApInsightProto.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Returns null for any number without a constant. Callers must handle null, as the Response
     * parser does by moving the value into unknown fields.
     */
    public static ResultCode forNumber(int number) {
        switch(number) {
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
            default:
                return null;
        }
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(this.index);
    }

    public final int getNumber() {
        return this.value;
    }
}
