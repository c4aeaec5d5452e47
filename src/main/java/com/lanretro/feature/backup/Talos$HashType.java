/*
 * Protobuf enum for hash types, with the single constant SHA256 numbered 0. valueOf(int) converts
 * wire numbers to constants and valueOf(EnumValueDescriptor) converts descriptor values.
 * getValueDescriptor goes the other way through the stored index.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Talos$HashType
    implements ProtocolMessageEnum {
  SHA256(0, 0),
  ;

  public final int getNumber() { return value; }

  public static Talos$HashType valueOf(int value) {
    switch (value) {
      case 0: return SHA256;
      // Unknown numbers give null, so callers must check the result before using it.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Talos$HashType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<Talos$HashType>
      internalValueMap =
        new Talos$HashType$1();

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // index is the constant's position in the descriptor's value list, not its wire number.
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    return Talos.getDescriptor().getEnumTypes().get(7);
  }

  private static final Talos$HashType[] VALUES = values();

  public static Talos$HashType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // Rejects descriptors that belong to any other enum, so the index lookup below cannot pick a
    // wrong constant.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Example: SHA256's value descriptor has index 0, so VALUES[0] returns SHA256.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Talos$HashType(int index, int value) {
    this.index = index;
    this.value = value;
  }


  public static final int SHA256_VALUE = 0;
}
