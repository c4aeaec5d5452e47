/*
 * A protobuf enum with a single constant, TOKEN_LENGTH, whose wire number is 1024. Each constant
 * keeps two values: index, its position in the enum descriptor, and value, its number.
 * valueOf(int) and the value map look a constant up by number. valueOf(EnumValueDescriptor) looks
 * it up by position after checking that the descriptor belongs to this enum.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Maximum values for the fields of an SSO token.
 */
public enum Accounts$SSOToken$MaxValues
    implements ProtocolMessageEnum {
  /**
   * Maximum value for the token parameter.
   */
  TOKEN_LENGTH(0, 1024),
  ;

  public static final int TOKEN_LENGTH_VALUE = 1024;


  @Override
  public final int getNumber() { return value; }

  /**
   * Returns null for any number other than 1024, so callers must handle numbers this enum doesn't
   * define.
   */
  public static Accounts$SSOToken$MaxValues valueOf(int value) {
    switch (value) {
      case 1024: return TOKEN_LENGTH;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Accounts$SSOToken$MaxValues>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<Accounts$SSOToken$MaxValues>
      internalValueMap = new SSOTokenValueMap();

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // index is the constant's position in the descriptor's value list, not its number; for
    // TOKEN_LENGTH it is 0.
    return getDescriptor().getValues().get(index);
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    // This is the first enum type declared inside the SSOToken message descriptor.
    return Accounts$SSOToken.getDescriptor().getEnumTypes().get(0);
  }

  private static final Accounts$SSOToken$MaxValues[] VALUES = values();

  public static Accounts$SSOToken$MaxValues valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Accounts$SSOToken$MaxValues(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
