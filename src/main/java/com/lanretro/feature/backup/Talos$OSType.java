package com.lanretro.feature.backup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Each constant takes (index, value): its position among the schema's enum values and its wire
 * number.
 */
public enum Talos$OSType implements ProtocolMessageEnum {
    TALOS_OS_UNKNOWN(0, 0),
    TALOS_OS_IOS(1, 1),
    TALOS_OS_ANDROID(2, 2),
    TALOS_OS_MAC(3, 3),
    TALOS_OS_WINDOWS(4, 4),
    TALOS_OS_LINUX(5, 5);

    public static final int TALOS_OS_UNKNOWN_VALUE = 0;
    public static final int TALOS_OS_IOS_VALUE = 1;
    public static final int TALOS_OS_ANDROID_VALUE = 2;
    public static final int TALOS_OS_MAC_VALUE = 3;
    public static final int TALOS_OS_WINDOWS_VALUE = 4;
    public static final int TALOS_OS_LINUX_VALUE = 5;
    private static Internal.EnumLiteMap<Talos$OSType> internalValueMap =
            new Internal.EnumLiteMap<Talos$OSType>() {
                @Override
                public Talos$OSType findValueByNumber(int number) {
                    return Talos$OSType.valueOf(number);
                }
            };
    private static final Talos$OSType[] VALUES = values();
    private final int index;
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static Talos$OSType valueOf(int value) {
        switch (value) {
            case 0:
                return TALOS_OS_UNKNOWN;
            case 1:
                return TALOS_OS_IOS;
            case 2:
                return TALOS_OS_ANDROID;
            case 3:
                return TALOS_OS_MAC;
            case 4:
                return TALOS_OS_WINDOWS;
            case 5:
                return TALOS_OS_LINUX;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Talos$OSType> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(this.index);
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return Talos.getDescriptor().getEnumTypes().get(0);
    }

    public static Talos$OSType valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private Talos$OSType(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
