/*
 * Maps the protobuf enum naming the type held by a DataStoreV2$Value onto eight Java constants,
 * TID_NIL through TID_SET, and converts between wire numbers, descriptor entries and constants.
 * getNumber and valueOf(int) translate numbers. getValueDescriptor and valueOf(descriptor)
 * translate through the enum descriptor taken from DataStoreV2$Value. Its numbering differs from
 * the Set operation's type enum: TID_STRING is 2 here but 0 there, so a raw number names different
 * types in the two enums.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * <pre>
 * DataTypes to choose from
 * </pre>
 */
public enum DataStoreV2$Value$DataTypeID
        implements ProtocolMessageEnum {
    /**
     * <code>TID_NIL = 0;</code>
     */
    TID_NIL(0, 0),
    /**
     * <code>TID_BOOL = 1;</code>
     */
    TID_BOOL(1, 1),
    /**
     * <code>TID_STRING = 2;</code>
     */
    TID_STRING(2, 2),
    /**
     * <code>TID_UINT32 = 3;</code>
     */
    TID_UINT32(3, 3),
    /**
     * <code>TID_UINT64 = 4;</code>
     */
    TID_UINT64(4, 4),
    /**
     * <code>TID_TIMESTAMP = 5;</code>
     */
    TID_TIMESTAMP(5, 5),
    /**
     * <code>TID_BINARY = 6;</code>
     */
    TID_BINARY(6, 6),
    /**
     * <code>TID_SET = 7;</code>
     */
    TID_SET(7, 7),
    ;

    /**
     * <code>TID_NIL = 0;</code>
     */
    public static final int TID_NIL_VALUE = 0;
    /**
     * <code>TID_BOOL = 1;</code>
     */
    public static final int TID_BOOL_VALUE = 1;
    /**
     * <code>TID_STRING = 2;</code>
     */
    public static final int TID_STRING_VALUE = 2;
    /**
     * <code>TID_UINT32 = 3;</code>
     */
    public static final int TID_UINT32_VALUE = 3;
    /**
     * <code>TID_UINT64 = 4;</code>
     */
    public static final int TID_UINT64_VALUE = 4;
    /**
     * <code>TID_TIMESTAMP = 5;</code>
     */
    public static final int TID_TIMESTAMP_VALUE = 5;
    /**
     * <code>TID_BINARY = 6;</code>
     */
    public static final int TID_BINARY_VALUE = 6;
    /**
     * <code>TID_SET = 7;</code>
     */
    public static final int TID_SET_VALUE = 7;


    @Override
    public final int getNumber() { return value; }

    /**
     * Returns null for any number outside 0 to 7, so a value of 8 read off the wire gives null and
     * not an exception.
     */
    public static DataStoreV2$Value$DataTypeID valueOf(int value) {
        switch (value) {
            case 0: return TID_NIL;
            case 1: return TID_BOOL;
            case 2: return TID_STRING;
            case 3: return TID_UINT32;
            case 4: return TID_UINT64;
            case 5: return TID_TIMESTAMP;
            case 6: return TID_BINARY;
            case 7: return TID_SET;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DataStoreV2$Value$DataTypeID>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static Internal.EnumLiteMap<DataStoreV2$Value$DataTypeID>
            internalValueMap =
            new ValueDataTypeIdEnumMap();

    @Override
    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }
    @Override
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        // Takes the first enum declared in the DataStoreV2$Value message descriptor;
        // getValueDescriptor and valueOf(descriptor) both depend on that entry being this type's
        // enum.
        return DataStoreV2$Value.getDescriptor().getEnumTypes().get(0);
    }

    private static final DataStoreV2$Value$DataTypeID[] VALUES = values();

    public static DataStoreV2$Value$DataTypeID valueOf(
            Descriptors.EnumValueDescriptor desc) {
        // Compared by identity, so a descriptor from another enum, even one with the same value
        // names, is rejected before its index is used.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    /**
     * index is the position in the descriptor's value list and value is the wire number; they are
     * equal for every constant, for example 5 for both in TID_TIMESTAMP.
     */
    private DataStoreV2$Value$DataTypeID(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
