/*
 * Protobuf enum for three device kinds with wire numbers 0 to 2, built like the other Talos enums.
 * valueOf(int) switches on the number and gives null when it is out of range.
 * valueOf(EnumValueDescriptor) instead indexes the cached VALUES by descriptor position. Its
 * descriptor is enum type index 1 of the Talos file.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Talos$DeviceType implements ProtocolMessageEnum {
    COMPUTER(0, 0),
    PHONE(1, 1),
    TABLET(2, 2);
    
    public static final int COMPUTER_VALUE = 0;
    public static final int PHONE_VALUE = 1;
    public static final int TABLET_VALUE = 2;
    private static Internal.EnumLiteMap<Talos$DeviceType> internalValueMap;
    private static final Talos$DeviceType[] VALUES;
    private final int index;
    private final int value;

    static final class ValueMap implements Internal.EnumLiteMap<Talos$DeviceType> {
        ValueMap() {
        }

        @Override
        public final Talos$DeviceType findValueByNumber(int number) {
            return Talos$DeviceType.valueOf(number);
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static Talos$DeviceType valueOf(int value) {
        switch (value) {
            case 0:
                return COMPUTER;
            case 1:
                return PHONE;
            case 2:
                return TABLET;
            default:
                // Any number past 2, such as 3, or any negative number falls through to null.
                return null;
        }
    }

    public static Internal.EnumLiteMap<Talos$DeviceType> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        // Position 1 must match this enum's place among the file's enum types; reordering them
        // would bind this type to the wrong descriptor.
        return (Descriptors.EnumDescriptor) Talos.getDescriptor().getEnumTypes().get(1);
    }

    public static Talos$DeviceType valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() == getDescriptor()) {
            // Reached only after the type check, so the index is 0, 1 or 2 and matches the
            // constant order above.
            return VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    static {
        internalValueMap = new ValueMap();
        // Cached once because each call to values() allocates a new copy of the array.
        VALUES = values();
    }

    private Talos$DeviceType(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
