/*
 * Enumerates five priority levels whose wire numbers run from 10 to 90 in steps of 20, kept apart
 * from their positions 0 to 4. getNumber and valueOf(int) work in wire numbers, while
 * getValueDescriptor and valueOf(descriptor) work in positions, using the first enum type declared
 * in the LogPriority message's descriptor.
 */
package com.lanretro.oxygen.logging.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Logging$LogPriority$Level
      implements ProtocolMessageEnum {
    LOG_LOW(0, 10),
    LOG_MEDIUM(1, 30),
    LOG_ELEVATED(2, 50),
    LOG_HIGH(3, 70),
    LOG_SEVERE(4, 90),
    ;

    public static final int LOG_LOW_VALUE = 10;
    public static final int LOG_MEDIUM_VALUE = 30;
    public static final int LOG_ELEVATED_VALUE = 50;
    public static final int LOG_HIGH_VALUE = 70;
    public static final int LOG_SEVERE_VALUE = 90;


    public final int getNumber() { return value; }

    /**
     * Numbers between the listed values, such as 20 or 0, return null rather than throwing, so
     * callers must check the result.
     */
    public static Logging$LogPriority$Level valueOf(int value) {
      switch (value) {
        case 10: return LOG_LOW;
        case 30: return LOG_MEDIUM;
        case 50: return LOG_ELEVATED;
        case 70: return LOG_HIGH;
        case 90: return LOG_SEVERE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Logging$LogPriority$Level>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static Internal.EnumLiteMap<Logging$LogPriority$Level>
        internalValueMap =
          new PriorityLevelMap();

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return com.lanretro.oxygen.logging.messages.Logging$LogPriority.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() copies the array on each call, so one copy is cached for descriptor lookups.
     */
    private static final Logging$LogPriority$Level[] VALUES = values();

    public static Logging$LogPriority$Level valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // A descriptor with index 3 yields LOG_HIGH, whose wire number is 70.
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private Logging$LogPriority$Level(int index, int value) {
      this.index = index;
      this.value = value;
    }
}
