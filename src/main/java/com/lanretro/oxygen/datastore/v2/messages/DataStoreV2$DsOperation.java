/*
 * Protobuf enum of datastore operations (read, write, delete), each constant holding its position
 * in the enum descriptor and its wire number. valueOf(int) maps wire numbers to constants, and
 * valueOf(EnumValueDescriptor) maps descriptor entries to constants through VALUES.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum DataStoreV2$DsOperation implements ProtocolMessageEnum {
    /**
     * The first argument is the descriptor position and the second the wire number; OP_WRITE is at
     * position 1 and is sent as 2.
     */
    OP_READ(0, 1),
    OP_WRITE(1, 2),
    OP_DELETE(2, 3);
    
    public static final int OP_DELETE_VALUE = 3;
    public static final int OP_READ_VALUE = 1;
    public static final int OP_WRITE_VALUE = 2;
    private static Internal.EnumLiteMap<DataStoreV2$DsOperation> internalValueMap;
    private static final DataStoreV2$DsOperation[] VALUES;
    private final int index;
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Wire numbers outside 1 to 3, such as 0 or 4, return null rather than throwing.
     */
    public static DataStoreV2$DsOperation valueOf(int value) {
        switch (value) {
            case 1:
                return OP_READ;
            case 2:
                return OP_WRITE;
            case 3:
                return OP_DELETE;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DataStoreV2$DsOperation> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // The index stored with each constant selects its entry in the descriptor's value list.
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        // This is the first enum type declared in the DataStoreV2 descriptor.
        return (Descriptors.EnumDescriptor) DataStoreV2.getDescriptor().getEnumTypes().get(0);
    }

    public static DataStoreV2$DsOperation valueOf(Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors from any other enum type before using the descriptor's index into
        // VALUES.
        if (desc.getType() == getDescriptor()) {
            return VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    static {
        internalValueMap = new DsOperationEnumMap();
        // Cached once, because values() returns a new array on each call.
        VALUES = values();
    }

    private DataStoreV2$DsOperation(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
