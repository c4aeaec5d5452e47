/*
 * Defines five file states with their protocol buffer numbers and lookups between states, wire
 * numbers and descriptor values. index locates a value in the enum descriptor, and value is the
 * number written on the wire. In every constant here the two are equal.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Talos$FileState implements ProtocolMessageEnum {
    INCOMPLETE(0, 0),
    UPLOADED(1, 1),
    INFECTED(2, 2),
    ENCRYPTED(3, 3),
    COMPLETE(4, 4);

    public static final int COMPLETE_VALUE = 4;
    public static final int ENCRYPTED_VALUE = 3;
    public static final int INCOMPLETE_VALUE = 0;
    public static final int INFECTED_VALUE = 2;
    public static final int UPLOADED_VALUE = 1;
    private static Internal.EnumLiteMap<Talos$FileState> internalValueMap = new Talos$FileState$1();
    /**
     * Cached once because values() returns a new array on each call; valueOf by descriptor indexes
     * into it.
     */
    private static final Talos$FileState[] VALUES = values();
    private final int index;
    private final int value;

    private Talos$FileState(int paramInt1, int paramInt2) {
        this.index = paramInt1;
        this.value = paramInt2;
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        // Takes the enum type at position 5, the sixth, in the Talos file descriptor.
        return (Descriptors.EnumDescriptor) Talos.getDescriptor().getEnumTypes().get(5);
    }

    public static Internal.EnumLiteMap<Talos$FileState> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Unknown numbers return null instead of throwing; for example 7 gives null, so callers must
     * check the result.
     */
    public static Talos$FileState valueOf(int paramInt) {
        Talos$FileState state;
        switch (paramInt) {
            case 0:
                state = INCOMPLETE;
                break;
            case 1:
                state = UPLOADED;
                break;
            case 2:
                state = INFECTED;
                break;
            case 3:
                state = ENCRYPTED;
                break;
            case 4:
                state = COMPLETE;
                break;
            default:
                state = null;
        }

        return state;
    }

    /**
     * Rejects descriptors from another enum type with IllegalArgumentException, then maps by the
     * descriptor's index.
     */
    public static Talos$FileState valueOf(Descriptors.EnumValueDescriptor paramEnumValueDescriptor) {
        if (paramEnumValueDescriptor.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        } else {
            return VALUES[paramEnumValueDescriptor.getIndex()];
        }
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    /**
     * The wire number for this state; for example ENCRYPTED gives 3.
     */
    @Override
    public final int getNumber() {
        return this.value;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }
}
