/*
 * Lists the eight value types a field can carry. Each constant pairs its position in the
 * descriptor's value list (index) with its wire number (value), and here the two coincide at 0 to
 * 7. valueOf(int) maps wire numbers to constants, and valueOf(EnumValueDescriptor) maps reflective
 * descriptors; both resolve against the first enum type declared inside Logging$Field's
 * descriptor.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Logging$Field$Types
        implements ProtocolMessageEnum {

    TID_NIL(0, 0),
    TID_INT(1, 1),
    TID_LONG(2, 2),
    TID_FLOAT(3, 3),
    TID_DOUBLE(4, 4),
    TID_DATE(5, 5),
    TID_BOOLEAN(6, 6),
    TID_STRING(7, 7);

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Returns null for any number outside 0 to 7, such as -1 or 8, so callers must check the
     * result before using it.
     */
    public static Logging$Field$Types valueOf(int i) {
        switch (i) {
            case 0:
                return TID_NIL;

            case 1:
                return TID_INT;

            case 2:
                return TID_LONG;

            case 3:
                return TID_FLOAT;

            case 4:
                return TID_DOUBLE;

            case 5:
                return TID_DATE;

            case 6:
                return TID_BOOLEAN;

            case 7:
                return TID_STRING;
        }
        return null;
    }

    public static Internal.EnumLiteMap<Logging$Field$Types> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // The descriptor entry is picked by index, not by value, so index must match the
        // constant's position in the schema.
        return getDescriptor().getValues().get(index);
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return Logging$Field.getDescriptor().getEnumTypes().get(0);
    }

    public static Logging$Field$Types valueOf(Descriptors.EnumValueDescriptor enumvaluedescriptor) {
        // Rejects a descriptor from another enum type; otherwise the descriptor's index selects
        // the constant, so index 7 gives TID_STRING.
        if (enumvaluedescriptor.getType() != getDescriptor())
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        else
            return VALUES[enumvaluedescriptor.getIndex()];
    }

    Logging$Field$Types(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public static final int TID_NIL_VALUE = 0;
    public static final int TID_INT_VALUE = 1;
    public static final int TID_LONG_VALUE = 2;
    public static final int TID_FLOAT_VALUE = 3;
    public static final int TID_DOUBLE_VALUE = 4;
    public static final int TID_DATE_VALUE = 5;
    public static final int TID_BOOLEAN_VALUE = 6;
    public static final int TID_STRING_VALUE = 7;
    /**
     * Map returned by internalGetValueMap for lookup by number.
     */
    private static Internal.EnumLiteMap<Logging$Field$Types> internalValueMap = new FieldTypeMap();
    /**
     * Cached once, because values() returns a new array on each call.
     */
    private static final Logging$Field$Types VALUES[] = values();
    private final int index;
    private final int value;
}
