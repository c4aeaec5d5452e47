/*
 * Exposes a protocol buffer enum of maximum text lengths with one real constant,
 * MACHINE_NAME_LENGTH, numbered 50. OS_NAME_LENGTH and OS_VERSION_LENGTH are static aliases of
 * that same constant, so all three are one object and report number 50. valueOf(int) and the value
 * map look entries up by wire number, while valueOf(descriptor) looks them up by position in the
 * descriptor through VALUES.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Values for maximum lengths.
 */
public enum Accounts$MachineInfo$MaxValues
    implements ProtocolMessageEnum {
  /**
   * <code>MACHINE_NAME_LENGTH = 50;</code>
   */
  MACHINE_NAME_LENGTH(0, 50),
  ;

  @Override
  public final int getNumber() { return value; }

  /**
   * Any number other than 50 gives null; for example, valueOf(60) returns null, so callers must
   * check the result.
   */
  public static Accounts$MachineInfo$MaxValues valueOf(int value) {
    switch (value) {
      case 50: return MACHINE_NAME_LENGTH;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Accounts$MachineInfo$MaxValues>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static Internal.EnumLiteMap<Accounts$MachineInfo$MaxValues>
      internalValueMap =
        new Internal.EnumLiteMap<Accounts$MachineInfo$MaxValues>() {
          @Override
          public Accounts$MachineInfo$MaxValues findValueByNumber(int number) {
            return Accounts$MachineInfo$MaxValues.valueOf(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // index is the constant's position among the descriptor's values, not its number 50.
    return getDescriptor().getValues().get(index);
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    return Accounts$MachineInfo.getDescriptor().getEnumTypes().get(0);
  }

  public static Accounts$MachineInfo$MaxValues valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // Descriptors from other enum types are rejected, so VALUES is only indexed with this enum's
    // positions.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Positions 1 and 2 also yield MACHINE_NAME_LENGTH, because the aliases refer to the same
    // object.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Accounts$MachineInfo$MaxValues(int index, int value) {
    this.index = index;
    this.value = value;
  }

  public static final int MACHINE_NAME_LENGTH_VALUE = 50;

  public static final Accounts$MachineInfo$MaxValues OS_NAME_LENGTH = MACHINE_NAME_LENGTH;
  public static final int OS_NAME_LENGTH_VALUE = MACHINE_NAME_LENGTH_VALUE;

  public static final Accounts$MachineInfo$MaxValues OS_VERSION_LENGTH = MACHINE_NAME_LENGTH;
  public static final int OS_VERSION_LENGTH_VALUE = MACHINE_NAME_LENGTH_VALUE;

  // Indexed by descriptor index; the aliases share the value of MACHINE_NAME_LENGTH
  private static final Accounts$MachineInfo$MaxValues[] VALUES = {
      MACHINE_NAME_LENGTH, OS_NAME_LENGTH, OS_VERSION_LENGTH};
}
