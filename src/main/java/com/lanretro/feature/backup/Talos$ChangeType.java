/*
 * Maps wire numbers 0 through 7 for a kind of change to Java constants and back, in the shape of
 * protobuf's generated enums. Lookup by number uses a switch and returns null for any number it
 * does not know. Lookup by descriptor indexes the cached VALUES array by the descriptor's
 * position. Descriptor access resolves to enum type index 2 of the Talos file descriptor, so that
 * position and each constant's index must follow the declaration order.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Talos$ChangeType implements ProtocolMessageEnum {
    CREATED(0, 0),
    RENAMED(1, 1),
    UPDATED(2, 2),
    MOVED(3, 3),
    DELETED(4, 4),
    RESTORED(5, 5),
    MOVE_RENAMED(6, 6),
    MOVE_OVERWRITTEN(7, 7);
    
    public static final int CREATED_VALUE = 0;
    public static final int DELETED_VALUE = 4;
    public static final int MOVED_VALUE = 3;
    public static final int MOVE_OVERWRITTEN_VALUE = 7;
    public static final int MOVE_RENAMED_VALUE = 6;
    public static final int RENAMED_VALUE = 1;
    public static final int RESTORED_VALUE = 5;
    public static final int UPDATED_VALUE = 2;
    private static Internal.EnumLiteMap<Talos$ChangeType> internalValueMap;
    private static final Talos$ChangeType[] VALUES;
    /**
     * index is the position among this enum's value descriptors, used by getValueDescriptor, while
     * value is the wire number; they are equal for every constant here but are kept separate.
     */
    private final int index;
    private final int value;

    static final class ValueMap implements Internal.EnumLiteMap<Talos$ChangeType> {
        ValueMap() {
        }

        @Override
        public final Talos$ChangeType findValueByNumber(int number) {
            return Talos$ChangeType.valueOf(number);
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static Talos$ChangeType valueOf(int value) {
        switch (value) {
            case 0:
                return CREATED;
            case 1:
                return RENAMED;
            case 2:
                return UPDATED;
            case 3:
                return MOVED;
            case 4:
                return DELETED;
            case 5:
                return RESTORED;
            case 6:
                return MOVE_RENAMED;
            case 7:
                return MOVE_OVERWRITTEN;
            default:
                // An unknown number, such as 8 or -1, yields null rather than an exception, so
                // callers must check the result.
                return null;
        }
    }

    public static Internal.EnumLiteMap<Talos$ChangeType> internalGetValueMap() {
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
        return (Descriptors.EnumDescriptor) Talos.getDescriptor().getEnumTypes().get(2);
    }

    public static Talos$ChangeType valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() == getDescriptor()) {
            // The type check above ensures desc belongs to this enum, so desc.getIndex(), for
            // example 3 for MOVED, is a valid slot in VALUES.
            return VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    static {
        internalValueMap = new ValueMap();
        // values() returns a fresh copy on each call, so the array is cached once for descriptor
        // lookups.
        VALUES = values();
    }

    private Talos$ChangeType(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
