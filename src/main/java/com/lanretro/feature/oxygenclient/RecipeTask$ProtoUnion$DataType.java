/*
 * Maps the protobuf DataType enum of a ProtoUnion between Java constants, wire numbers and
 * reflection descriptors. Each constant stores two ints: its zero-based position in the
 * descriptor's value list and its wire number. getNumber and valueOf(int) convert between
 * constants and wire numbers, and internalValueMap exposes that lookup to the protobuf runtime.
 * getValueDescriptor and valueOf(EnumValueDescriptor) convert between constants and descriptors
 * through the stored position.
 */
package com.lanretro.feature.oxygenclient;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum of the value types a {@code ProtoUnion} can hold.
 */
public enum RecipeTask$ProtoUnion$DataType
    implements ProtocolMessageEnum {
    /**
     * <code>NULL = 1;</code>
     */
    NULL(0, 1),
    /**
     * <code>DOUBLE = 2;</code>
     */
    DOUBLE(1, 2),
    /**
     * <code>FLOAT = 3;</code>
     */
    FLOAT(2, 3),
    /**
     * <code>INT32 = 4;</code>
     */
    INT32(3, 4),
    /**
     * <code>INT64 = 5;</code>
     */
    INT64(4, 5),
    /**
     * <code>UINT32 = 6;</code>
     */
    UINT32(5, 6),
    /**
     * <code>UINT64 = 7;</code>
     */
    UINT64(6, 7),
    /**
     * <code>SINT32 = 8;</code>
     */
    SINT32(7, 8),
    /**
     * <code>SINT64 = 9;</code>
     */
    SINT64(8, 9),
    /**
     * <code>FIXED32 = 10;</code>
     */
    FIXED32(9, 10),
    /**
     * <code>FIXED64 = 11;</code>
     */
    FIXED64(10, 11),
    /**
     * <code>SFIXED32 = 12;</code>
     */
    SFIXED32(11, 12),
    /**
     * <code>SFIXED64 = 13;</code>
     */
    SFIXED64(12, 13),
    /**
     * <code>BOOL = 14;</code>
     */
    BOOL(13, 14),
    /**
     * <code>STRING = 15;</code>
     */
    STRING(14, 15),
    /**
     * <code>BYTES = 16;</code>
     */
    BYTES(15, 16),
    /**
     * <code>PROTOUNIONS = 17;</code>
     */
    PROTOUNIONS(16, 17),
    /**
     * In every constant above, the first argument is the position and the second is the wire
     * number, always one higher; for example, DOUBLE is (1, 2).
     */
    ;

    /**
     * <code>NULL = 1;</code>
     */
    public static final int NULL_VALUE = 1;
    /**
     * <code>DOUBLE = 2;</code>
     */
    public static final int DOUBLE_VALUE = 2;
    /**
     * <code>FLOAT = 3;</code>
     */
    public static final int FLOAT_VALUE = 3;
    /**
     * <code>INT32 = 4;</code>
     */
    public static final int INT32_VALUE = 4;
    /**
     * <code>INT64 = 5;</code>
     */
    public static final int INT64_VALUE = 5;
    /**
     * <code>UINT32 = 6;</code>
     */
    public static final int UINT32_VALUE = 6;
    /**
     * <code>UINT64 = 7;</code>
     */
    public static final int UINT64_VALUE = 7;
    /**
     * <code>SINT32 = 8;</code>
     */
    public static final int SINT32_VALUE = 8;
    /**
     * <code>SINT64 = 9;</code>
     */
    public static final int SINT64_VALUE = 9;
    /**
     * <code>FIXED32 = 10;</code>
     */
    public static final int FIXED32_VALUE = 10;
    /**
     * <code>FIXED64 = 11;</code>
     */
    public static final int FIXED64_VALUE = 11;
    /**
     * <code>SFIXED32 = 12;</code>
     */
    public static final int SFIXED32_VALUE = 12;
    /**
     * <code>SFIXED64 = 13;</code>
     */
    public static final int SFIXED64_VALUE = 13;
    /**
     * <code>BOOL = 14;</code>
     */
    public static final int BOOL_VALUE = 14;
    /**
     * <code>STRING = 15;</code>
     */
    public static final int STRING_VALUE = 15;
    /**
     * <code>BYTES = 16;</code>
     */
    public static final int BYTES_VALUE = 16;
    /**
     * <code>PROTOUNIONS = 17;</code>
     */
    public static final int PROTOUNIONS_VALUE = 17;


    /**
     * Returns the wire number, not the ordinal, so DOUBLE yields 2.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * Each case maps one wire number to its constant, so 2 gives DOUBLE.
     */
    public static RecipeTask$ProtoUnion$DataType valueOf(int value) {
      switch (value) {
        case 1: return NULL;
        case 2: return DOUBLE;
        case 3: return FLOAT;
        case 4: return INT32;
        case 5: return INT64;
        case 6: return UINT32;
        case 7: return UINT64;
        case 8: return SINT32;
        case 9: return SINT64;
        case 10: return FIXED32;
        case 11: return FIXED64;
        case 12: return SFIXED32;
        case 13: return SFIXED64;
        case 14: return BOOL;
        case 15: return STRING;
        case 16: return BYTES;
        case 17: return PROTOUNIONS;
        // Numbers outside 1 to 17, including 0 and negatives, return null rather than throwing, so
        // callers must check for null.
        default: return null;
      }
    }

    public static EnumLiteMap<RecipeTask$ProtoUnion$DataType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * This map is what the protobuf runtime uses to turn a parsed number into a constant; it adds
     * no logic of its own and shares valueOf's null result for unknown numbers.
     */
    private static EnumLiteMap<RecipeTask$ProtoUnion$DataType>
        internalValueMap =
          new EnumLiteMap<RecipeTask$ProtoUnion$DataType>() {
            public RecipeTask$ProtoUnion$DataType findValueByNumber(int number) {
              return RecipeTask$ProtoUnion$DataType.valueOf(number);
            }
          };

    /**
     * Looks up the descriptor by the stored position, so DOUBLE fetches element 1 of the value
     * list.
     */
    public final EnumValueDescriptor getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final EnumDescriptor getDescriptorForType() {
      return getDescriptor();
    }
    public static final EnumDescriptor getDescriptor() {
      // Relies on this enum being the first enum type declared in ProtoUnion's descriptor.
      return com.lanretro.feature.oxygenclient.RecipeTask$ProtoUnion.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Caches values() once, because each values() call returns a fresh array copy.
     */
    private static final RecipeTask$ProtoUnion$DataType[] VALUES = values();

    public static RecipeTask$ProtoUnion$DataType valueOf(
        EnumValueDescriptor desc) {
      // The comparison is by reference, so a descriptor from any other enum type is rejected
      // before its index is used.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // The descriptor's index matches the constants' declaration order, so index 1 returns
      // DOUBLE.
      return VALUES[desc.getIndex()];
    }

    /**
     * Zero-based position in the descriptor's value list, used by getValueDescriptor.
     */
    private final int index;
    /**
     * Wire number returned by getNumber and matched by valueOf(int).
     */
    private final int value;

    private RecipeTask$ProtoUnion$DataType(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }
