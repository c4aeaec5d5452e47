/*
 * Maps the protobuf numbers 0 to 6 of a nested enum onto seven Java constants and back. Each
 * constant keeps a descriptor index and an equal wire number. valueOf(int) switches on the number,
 * and valueOf(EnumValueDescriptor) indexes the cached VALUES array. getDescriptor takes the first
 * enum type nested in PartnerService$PerformanceRating's descriptor.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PartnerService$PerformanceRating$ScoreRating
    implements ProtocolMessageEnum
{
  /**
   * Index and number match for each constant; a new entry needs a matching *_VALUE constant and
   * switch case.
   */
  UNKNOWN(0, 0),
  NONE(1, 1),
  VERYLOW(2, 2),
  LOW(3, 3),
  MEDIUM(4, 4),
  HIGH(5, 5),
  VERYHIGH(6, 6);
  
  public static final int HIGH_VALUE = 5;
  public static final int LOW_VALUE = 3;
  public static final int MEDIUM_VALUE = 4;
  public static final int NONE_VALUE = 1;
  public static final int UNKNOWN_VALUE = 0;
  public static final int VERYHIGH_VALUE = 6;
  public static final int VERYLOW_VALUE = 2;
  /**
   * This shared instance is returned by internalGetValueMap, and its lookups delegate to
   * valueOf(int).
   */
  private static Internal.EnumLiteMap<PartnerService$PerformanceRating$ScoreRating> internalValueMap = new PartnerService$PerformanceRating$ScoreRating$1();
  private static final PartnerService$PerformanceRating$ScoreRating[] VALUES = values();
  private final int index;
  private final int value;
  
  private PartnerService$PerformanceRating$ScoreRating(int index, int value)
  {
    this.index = index;
    this.value = value;
  }
  
  /**
   * For example, 4 yields MEDIUM, while 7 or any negative number yields null.
   */
  public static PartnerService$PerformanceRating$ScoreRating valueOf(int number)
  {
    switch (number)
    {
    default: 
      return null;
    case 0: 
      return UNKNOWN;
    case 1: 
      return NONE;
    case 2: 
      return VERYLOW;
    case 3: 
      return LOW;
    case 4: 
      return MEDIUM;
    case 5: 
      return HIGH;
    case 6: 
      return VERYHIGH;
    }
  }
  
  public static Internal.EnumLiteMap<PartnerService$PerformanceRating$ScoreRating> internalGetValueMap()
  {
    return internalValueMap;
  }
  
  /**
   * Throws IllegalArgumentException for a descriptor of another enum; otherwise its position, such
   * as 5, selects HIGH from VALUES.
   */
  public static PartnerService$PerformanceRating$ScoreRating valueOf(Descriptors.EnumValueDescriptor descriptor)
  {
    if (descriptor.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES[descriptor.getIndex()];
  }
  
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    // Index 0 picks the first enum type declared inside the PerformanceRating message descriptor.
    return (Descriptors.EnumDescriptor)PartnerService$PerformanceRating.getDescriptor().getEnumTypes().get(0);
  }
  
  @Override
  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }
  
  @Override
  public final int getNumber()
  {
    return this.value;
  }
  
  @Override
  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Because lookup uses the stored index, getValueDescriptor and valueOf(descriptor) round-trip
    // each constant.
    return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }
}
