/*
 * Lists the five channels that field 2 of a GreywareBehavior message can carry, numbered 0 through
 * 4, with position and wire number equal for each constant. It works the same way as the Behavior
 * enum: valueOf(int) maps known numbers and returns null otherwise, and descriptor lookups go by
 * position. getDescriptor takes the second enum type nested in the GreywareBehavior descriptor.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code partnerservice.GreywareBehavior.Leak}
 */
public enum PartnerService$GreywareBehavior$Leak
        implements ProtocolMessageEnum {
    /**
     * <code>INTERNET = 0;</code>
     */
    INTERNET(0, 0),
    /**
     * <code>INTERNET_HTTP = 1;</code>
     */
    INTERNET_HTTP(1, 1),
    /**
     * <code>INTERNET_HTTPS = 2;</code>
     */
    INTERNET_HTTPS(2, 2),
    /**
     * <code>SMS = 3;</code>
     */
    SMS(3, 3),
    /**
     * <code>PHONE_CALL = 4;</code>
     */
    PHONE_CALL(4, 4),
    ;

    /**
     * <code>INTERNET = 0;</code>
     */
    public static final int INTERNET_VALUE = 0;
    /**
     * <code>INTERNET_HTTP = 1;</code>
     */
    public static final int INTERNET_HTTP_VALUE = 1;
    /**
     * <code>INTERNET_HTTPS = 2;</code>
     */
    public static final int INTERNET_HTTPS_VALUE = 2;
    /**
     * <code>SMS = 3;</code>
     */
    public static final int SMS_VALUE = 3;
    /**
     * <code>PHONE_CALL = 4;</code>
     */
    public static final int PHONE_CALL_VALUE = 4;


    public final int getNumber() { return value; }

    /**
     * Returns, for example, SMS for 3 and null for 5. On null the GreywareBehavior parser keeps 5
     * as an unknown varint of field 2 and leaves hasLeak false.
     */
    public static PartnerService$GreywareBehavior$Leak valueOf(int value) {
        switch (value) {
            case 0: return INTERNET;
            case 1: return INTERNET_HTTP;
            case 2: return INTERNET_HTTPS;
            case 3: return SMS;
            case 4: return PHONE_CALL;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<PartnerService$GreywareBehavior$Leak>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static Internal.EnumLiteMap<PartnerService$GreywareBehavior$Leak>
            internalValueMap =
            new Internal.EnumLiteMap<PartnerService$GreywareBehavior$Leak>() {
                public PartnerService$GreywareBehavior$Leak findValueByNumber(int number) {
                    return PartnerService$GreywareBehavior$Leak.valueOf(number);
                }
            };

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        // Position 1 is the second enum declared inside GreywareBehavior; position 0 belongs to
        // Behavior.
        return PartnerService$GreywareBehavior.getDescriptor().getEnumTypes().get(1);
    }

    private static final PartnerService$GreywareBehavior$Leak[] VALUES = values();

    public static PartnerService$GreywareBehavior$Leak valueOf(
            Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // The type check above guarantees the index came from this enum's descriptor, so index 4
        // yields PHONE_CALL.
        return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private PartnerService$GreywareBehavior$Leak(int index, int value) {
        this.index = index;
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:partnerservice.GreywareBehavior.Leak)
}
