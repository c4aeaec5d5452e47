/*
 * Maps each priority constant to both its wire number and its position in the file descriptor's
 * list of enum values, and converts back from either form. valueOf(int) returns null for any
 * number other than 1 or 2. The message parser reads that null as a value to keep unrecognized,
 * not as an error. Descriptor lookups go through Spoc's file descriptor, so they work only after
 * Spoc's static initializer has built it.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code spoc.MessagePriority}
 */
public enum Spoc$MessagePriority implements ProtocolMessageEnum {
  /**
   * <code>HIGH = 1;</code>
   */
  HIGH(0, 1),
  /**
   * <code>NORMAL = 2;</code>
   */
  NORMAL(1, 2),
  ;

  /**
   * <code>HIGH = 1;</code>
   */
  public static final int HIGH_VALUE = 1;
  /**
   * <code>NORMAL = 2;</code>
   */
  public static final int NORMAL_VALUE = 2;


  public final int getNumber() { return value; }

  /**
   * Example: 2 gives NORMAL, while 3 gives null instead of throwing.
   */
  public static Spoc$MessagePriority valueOf(int value) {
    switch (value) {
      case 1: return HIGH;
      case 2: return NORMAL;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Spoc$MessagePriority>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<Spoc$MessagePriority>
      internalValueMap =
        new Internal.EnumLiteMap<Spoc$MessagePriority>() {
          public Spoc$MessagePriority findValueByNumber(int number) {
            return Spoc$MessagePriority.valueOf(number);
          }
        };

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    // Position 2 in the file descriptor's enum list selects this type, so this depends on the
    // order in which the schema declares its enums.
    return com.lanretro.spoc.messages.Spoc.getDescriptor().getEnumTypes().get(2);
  }

  private static final Spoc$MessagePriority[] VALUES = values();

  public static Spoc$MessagePriority valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // The descriptor index matches the array position because the constants are declared in index
    // order (HIGH 0, NORMAL 1). The type check above stops an index from another enum from picking
    // a wrong constant.
    return VALUES[desc.getIndex()];
  }

  /**
   * index is the position among the descriptor's values, and value is the number written on the
   * wire.
   */
  private final int index;
  private final int value;

  private Spoc$MessagePriority(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
