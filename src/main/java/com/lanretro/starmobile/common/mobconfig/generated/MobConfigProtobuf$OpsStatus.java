/*
 * Maps a two-value protobuf enum to Java constants and back, by wire number and by descriptor. It
 * uses the same index-and-wire-number scheme as the other generated enums, and here the two
 * numbers coincide (0 and 1).
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum MobConfigProtobuf$OpsStatus
    implements ProtocolMessageEnum {
  WHITELIST(0, 0),
  BLACKLIST(1, 1);

  public static final int BLACKLIST_VALUE = 1;
  public static final int WHITELIST_VALUE = 0;
  private static Internal.EnumLiteMap<MobConfigProtobuf$OpsStatus> internalValueMap = new OpsStatusValueMap();
  private static final MobConfigProtobuf$OpsStatus[] VALUES = values();
  private final int index;
  private final int value;

  // index is the position in the descriptor, value is the wire number
  MobConfigProtobuf$OpsStatus(int index, int value) {
    this.index = index;
    this.value = value;
  }

  public static final Descriptors.EnumDescriptor getDescriptor() {
    // This is the fourth enum type declared in the outer descriptor, so the position must match
    // its order there.
    return MobConfigProtobuf.getDescriptor().getEnumTypes().get(3);
  }

  public static Internal.EnumLiteMap<MobConfigProtobuf$OpsStatus> internalGetValueMap() {
    return internalValueMap;
  }

  /**
   * Any number other than 0 or 1 takes the default branch and returns null. Case 1 has no body and
   * leaves the switch, reaching the return of BLACKLIST.
   */
  public static MobConfigProtobuf$OpsStatus valueOf(int paramInt) {
    switch (paramInt) {
      default:
        return null;
      case 0:
        return WHITELIST;
      case 1:
    }
    return BLACKLIST;
  }

  public static MobConfigProtobuf$OpsStatus valueOf(Descriptors.EnumValueDescriptor paramEnumValueDescriptor) {
    if (paramEnumValueDescriptor.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // getIndex is the value's position in the descriptor, which matches the declaration order that
    // values() returns.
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
