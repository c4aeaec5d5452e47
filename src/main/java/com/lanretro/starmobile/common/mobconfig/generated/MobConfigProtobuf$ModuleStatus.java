/*
 * Maps a protobuf enum of four module states to Java constants and back, both by wire number and
 * by descriptor. Each constant holds two numbers: its position in the enum descriptor and the
 * number written on the wire. getValueDescriptor looks a constant up by position, while getNumber
 * and valueOf(int) use the wire number.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum MobConfigProtobuf$ModuleStatus
    implements ProtocolMessageEnum {
  ON(0, 0),
  OFF(1, 1),
  PSC_OFF(2, 2),
  /**
   * Position and wire number differ only here: index 3 but wire number 9, so wire numbers 3 to 8
   * have no constant.
   */
  DECIDED_BY_CLIENT(3, 9);

  public static final int DECIDED_BY_CLIENT_VALUE = 9;
  public static final int OFF_VALUE = 1;
  public static final int ON_VALUE = 0;
  public static final int PSC_OFF_VALUE = 2;
  private static Internal.EnumLiteMap<MobConfigProtobuf$ModuleStatus> internalValueMap = new ModuleStatusValueMap();
  private static final MobConfigProtobuf$ModuleStatus[] VALUES = values();
  private final int index;
  private final int value;

  // index is the position in the descriptor, value is the wire number
  MobConfigProtobuf$ModuleStatus(int index, int value) {
    this.index = index;
    this.value = value;
  }

  public static final Descriptors.EnumDescriptor getDescriptor() {
    return MobConfigProtobuf.getDescriptor().getEnumTypes().get(2);
  }

  public static Internal.EnumLiteMap<MobConfigProtobuf$ModuleStatus> internalGetValueMap() {
    return internalValueMap;
  }

  /**
   * Lookup by wire number. Any number without a constant, such as 3 or -1, yields null rather than
   * an exception, so callers must check the result.
   */
  public static MobConfigProtobuf$ModuleStatus valueOf(int paramInt) {
    switch (paramInt) {
      default:
        return null;
      case 0:
        return ON;
      case 1:
        return OFF;
      case 2:
        return PSC_OFF;
      case 9:
        return DECIDED_BY_CLIENT;
    }
  }

  public static MobConfigProtobuf$ModuleStatus valueOf(Descriptors.EnumValueDescriptor paramEnumValueDescriptor) {
    // Rejects descriptors from other enum types, whose index could still fall inside VALUES and
    // pick a wrong constant.
    if (paramEnumValueDescriptor.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES[paramEnumValueDescriptor.getIndex()];
  }

  @Override
  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public final int getNumber() {
    return value;
  }

  @Override
  public final Descriptors.EnumValueDescriptor getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }

}
