/*
 * Enumerates two length limits for a user. Each constant carries its position in the descriptor
 * (index) and its protobuf number (value), and here the number is the limit itself. valueOf(int)
 * maps a number back to a constant, valueOf(descriptor) maps by position, and UserValueMap exposes
 * the number lookup to the protobuf runtime.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Accounts$User$MaxValues
    implements ProtocolMessageEnum {
  USERNAME_LENGTH(0, 256),
  PASSWORD_LENGTH(1, 128),
  ;

  public static final int PASSWORD_LENGTH_VALUE = 128;
  public static final int USERNAME_LENGTH_VALUE = 256;


  @Override
  public final int getNumber() { return this.value; }

  /**
   * Matches the number, not the position: valueOf(128) gives PASSWORD_LENGTH, while valueOf(0) or
   * valueOf(1) gives null.
   */
  public static Accounts$User$MaxValues valueOf(int value) {
    switch (value) {
      case 256: return USERNAME_LENGTH;
      case 128: return PASSWORD_LENGTH;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Accounts$User$MaxValues> internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<Accounts$User$MaxValues>
      internalValueMap =
        new UserValueMap();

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
    return Accounts$User.getDescriptor().getEnumTypes().get(0);
  }

  private static final Accounts$User$MaxValues[] VALUES = values();

  public static Accounts$User$MaxValues valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // Rejects a descriptor from another enum, because its index would pick an unrelated constant
    // from VALUES.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Accounts$User$MaxValues(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
