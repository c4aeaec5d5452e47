/*
 * Maps the protobuf enum used to pick the data type of a Set operation onto Java constants, and
 * converts between wire numbers, descriptor entries and enum constants. Each constant carries a
 * descriptor index and a wire number. getNumber returns the number and valueOf(int) goes the other
 * way. The descriptor methods resolve through the descriptor of the containing
 * DataStoreV2$SetValue message. Lookup by descriptor relies on the declaration order of the
 * constants matching the descriptor's value order.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * <pre>
 * DataTypes for Set ops to choose from
 * </pre>
 */
public enum DataStoreV2$SetValue$SetValueDataTypeID
        implements ProtocolMessageEnum {
    /**
     * <code>TID_STRING = 0;</code>
     */
    TID_STRING(0, 0),
    /**
     * <code>TID_UINT32 = 1;</code>
     */
    TID_UINT32(1, 1),
    /**
     * <code>TID_UINT64 = 2;</code>
     */
    TID_UINT64(2, 2),
    /**
     * <code>TID_BINARY = 3;</code>
     */
    TID_BINARY(3, 3),
    ;

    /**
     * <code>TID_STRING = 0;</code>
     */
    public static final int TID_STRING_VALUE = 0;
    /**
     * <code>TID_UINT32 = 1;</code>
     */
    public static final int TID_UINT32_VALUE = 1;
    /**
     * <code>TID_UINT64 = 2;</code>
     */
    public static final int TID_UINT64_VALUE = 2;
    /**
     * <code>TID_BINARY = 3;</code>
     */
    public static final int TID_BINARY_VALUE = 3;


    @Override
    public final int getNumber() { return value; }

    /**
     * Unknown numbers, such as 4 or -1, yield null rather than an exception, so callers that parse
     * wire data must check for null.
     */
    public static DataStoreV2$SetValue$SetValueDataTypeID valueOf(int value) {
        switch (value) {
            case 0: return TID_STRING;
            case 1: return TID_UINT32;
            case 2: return TID_UINT64;
            case 3: return TID_BINARY;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DataStoreV2$SetValue$SetValueDataTypeID>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static Internal.EnumLiteMap<DataStoreV2$SetValue$SetValueDataTypeID>
            internalValueMap =
            new SetValueDataTypeIdEnumMap();

    @Override
    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Uses index, not the wire number, because the descriptor's value list is ordered by
        // declaration; for TID_UINT64 both are 2.
        return getDescriptor().getValues().get(index);
    }
    @Override
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        return DataStoreV2$SetValue.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a fresh copy on every call; valueOf(descriptor) indexes
     * into this array.
     */
    private static final DataStoreV2$SetValue$SetValueDataTypeID[] VALUES = values();

    public static DataStoreV2$SetValue$SetValueDataTypeID valueOf(
            Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private DataStoreV2$SetValue$SetValueDataTypeID(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
