/*
 * Maps the nineteen protobuf numbers 0 to 18 of an enum onto Java constants and back. Each
 * constant stores a declaration index and a wire number, which are equal for every constant here.
 * The index selects the constant's descriptor inside the enum type returned by getDescriptor, and
 * getNumber returns the wire number. valueOf(int) resolves wire numbers with a switch.
 * valueOf(EnumValueDescriptor) indexes the cached VALUES array, so constant order must match the
 * order of values in the descriptor.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PartnerService$PerformanceAttr
    implements ProtocolMessageEnum
{
  /**
   * The first argument is the position in the descriptor's value list and the second is the wire
   * number; a new entry also needs a matching *_VALUE constant and switch case.
   */
  GPS(0, 0),
  ACCELEROMETER(1, 1),
  MAGNETIC_FIELD(2, 2),
  ORIENTATION(3, 3),
  GYROSCOPE(4, 4),
  LIGHT(5, 5),
  PRESSURE(6, 6),
  TEMPERATURE(7, 7),
  PROXIMITY(8, 8),
  GRAVITY(9, 9),
  LINEAR_ACCELERATION(10, 10),
  ROTATION_VECTOR(11, 11),
  RELATIVE_HUMIDITY(12, 12),
  AMBIENT_TEMPERATURE(13, 13),
  WAKELOCK(14, 14),
  PARTIAL_WAKELOCK(15, 15),
  FULL_WAKELOCK(16, 16),
  LONG_CONNECTION(17, 17),
  LONG_ALARM(18, 18);
  
  /**
   * These are compile-time copies of each constant's wire number, usable as switch labels; each
   * equals the second constructor argument of its constant.
   */
  public static final int ACCELEROMETER_VALUE = 1;
  public static final int AMBIENT_TEMPERATURE_VALUE = 13;
  public static final int FULL_WAKELOCK_VALUE = 16;
  public static final int GPS_VALUE = 0;
  public static final int GRAVITY_VALUE = 9;
  public static final int GYROSCOPE_VALUE = 4;
  public static final int LIGHT_VALUE = 5;
  public static final int LINEAR_ACCELERATION_VALUE = 10;
  public static final int LONG_ALARM_VALUE = 18;
  public static final int LONG_CONNECTION_VALUE = 17;
  public static final int MAGNETIC_FIELD_VALUE = 2;
  public static final int ORIENTATION_VALUE = 3;
  public static final int PARTIAL_WAKELOCK_VALUE = 15;
  public static final int PRESSURE_VALUE = 6;
  public static final int PROXIMITY_VALUE = 8;
  public static final int RELATIVE_HUMIDITY_VALUE = 12;
  public static final int ROTATION_VECTOR_VALUE = 11;
  public static final int TEMPERATURE_VALUE = 7;
  public static final int WAKELOCK_VALUE = 14;
  /**
   * This map instance is created once at class initialization and handed out by
   * internalGetValueMap.
   */
  private static Internal.EnumLiteMap<PartnerService$PerformanceAttr> internalValueMap = new PartnerService$PerformanceAttr$1();
  /**
   * Caching values() means descriptor lookups do not clone the array on each call; entries sit at
   * their declaration positions.
   */
  private static final PartnerService$PerformanceAttr[] VALUES = values();
  private final int index;
  private final int value;
  
  private PartnerService$PerformanceAttr(int index, int value)
  {
    this.index = index;
    this.value = value;
  }
  
  /**
   * Returns the constant for a wire number, so 14 gives WAKELOCK. Any number outside 0..18, such
   * as 19 or -1, gives null rather than an exception, so callers must check the result.
   */
  public static PartnerService$PerformanceAttr valueOf(int number)
  {
    switch (number)
    {
    default: 
      return null;
    case 0: 
      return GPS;
    case 1: 
      return ACCELEROMETER;
    case 2: 
      return MAGNETIC_FIELD;
    case 3: 
      return ORIENTATION;
    case 4: 
      return GYROSCOPE;
    case 5: 
      return LIGHT;
    case 6: 
      return PRESSURE;
    case 7: 
      return TEMPERATURE;
    case 8: 
      return PROXIMITY;
    case 9: 
      return GRAVITY;
    case 10: 
      return LINEAR_ACCELERATION;
    case 11: 
      return ROTATION_VECTOR;
    case 12: 
      return RELATIVE_HUMIDITY;
    case 13: 
      return AMBIENT_TEMPERATURE;
    case 14: 
      return WAKELOCK;
    case 15: 
      return PARTIAL_WAKELOCK;
    case 16: 
      return FULL_WAKELOCK;
    case 17: 
      return LONG_CONNECTION;
    case 18: 
      return LONG_ALARM;
    }
  }
  
  public static Internal.EnumLiteMap<PartnerService$PerformanceAttr> internalGetValueMap()
  {
    return internalValueMap;
  }
  
  /**
   * Rejects descriptors from any other enum type, then uses the descriptor's position to index
   * VALUES; this works only because the constants are declared in descriptor order.
   */
  public static PartnerService$PerformanceAttr valueOf(Descriptors.EnumValueDescriptor descriptor)
  {
    if (descriptor.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES[descriptor.getIndex()];
  }
  
  /**
   * Takes the enum type at index 1 in PartnerService's descriptor, so reordering the enums there
   * would return the wrong type.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return (Descriptors.EnumDescriptor)PartnerService.getDescriptor().getEnumTypes().get(1);
  }
  
  @Override
  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }
  
  /**
   * Returns the wire number, such as 18 for LONG_ALARM, not the ordinal.
   */
  @Override
  public final int getNumber()
  {
    return this.value;
  }
  
  /**
   * Uses the stored index, not the wire number, to select this constant's entry in the
   * descriptor's value list.
   */
  @Override
  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }
}
