package com.lanretro.feature.backup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Each constant takes (index, value): its position among the schema's enum values and its wire
 * number.
 */
public enum Talos$Permission implements ProtocolMessageEnum {
    READ(0, 0),
    READ_WRITE(1, 1),
    READ_WRITE_DELETE(2, 2),
    OWNER(3, 3);

    public static final int READ_VALUE = 0;
    public static final int READ_WRITE_VALUE = 1;
    public static final int READ_WRITE_DELETE_VALUE = 2;
    public static final int OWNER_VALUE = 3;
    private static Internal.EnumLiteMap<Talos$Permission> internalValueMap =
            new Internal.EnumLiteMap<Talos$Permission>() {
                @Override
                public Talos$Permission findValueByNumber(int number) {
                    return Talos$Permission.valueOf(number);
                }
            };
    private static final Talos$Permission[] VALUES = values();
    private final int index;
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static Talos$Permission valueOf(int value) {
        switch (value) {
            case 0:
                return READ;
            case 1:
                return READ_WRITE;
            case 2:
                return READ_WRITE_DELETE;
            case 3:
                return OWNER;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Talos$Permission> internalGetValueMap() {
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
        return Talos.getDescriptor().getEnumTypes().get(3);
    }

    public static Talos$Permission valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private Talos$Permission(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
