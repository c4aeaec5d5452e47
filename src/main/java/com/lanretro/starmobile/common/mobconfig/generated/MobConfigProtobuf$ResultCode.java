/*
 * Lists the result codes a response can carry and maps between wire numbers, constants and
 * descriptor values. valueOf(int) turns a decoded number into a constant, or null if no constant
 * matches. The descriptor methods locate this enum as the first enum type of MobConfigProtobuf's
 * file descriptor.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Each constant takes an index into the descriptor's value list and a wire number, and the two are
 * equal for every constant here.
 */
public enum MobConfigProtobuf$ResultCode implements ProtocolMessageEnum {
  UNKNOWN(0, 0),
  SUCCESS(1, 1),
  AUTHENTICATION_FAILURE(2, 2),
  INVALID_REQUEST(3, 3),
  SERVER_ERROR(4, 4),
  PRODUCT_NOT_REGISTERED(5, 5);
  
  public static final int AUTHENTICATION_FAILURE_VALUE = 2;
  public static final int INVALID_REQUEST_VALUE = 3;
  public static final int PRODUCT_NOT_REGISTERED_VALUE = 5;
  public static final int SERVER_ERROR_VALUE = 4;
  public static final int SUCCESS_VALUE = 1;
  public static final int UNKNOWN_VALUE = 0;
  private static Internal.EnumLiteMap<MobConfigProtobuf$ResultCode> valueMap = new ResultCodeValueMap();
  /**
   * Cached copy of values(), indexed by descriptor index in valueOf(EnumValueDescriptor).
   */
  private static final MobConfigProtobuf$ResultCode[] VALUES = values();
  private final int index;
  private final int value;
  
  private MobConfigProtobuf$ResultCode(int paramInt1, int paramInt2)
  {
    index = paramInt1;
    value = paramInt2;
  }
  
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return MobConfigProtobuf.getDescriptor().getEnumTypes().get(0);
  }
  
  public static Internal.EnumLiteMap<MobConfigProtobuf$ResultCode> internalGetValueMap()
  {
    return valueMap;
  }
  
  /**
   * Returns null rather than throwing for numbers outside 0 to 5. The Response parser relies on
   * that null to keep such numbers as unknown fields.
   */
  public static MobConfigProtobuf$ResultCode valueOf(int paramInt)
  {
    switch (paramInt)
    {
    default: 
      return null;
    case 0: 
      return UNKNOWN;
    case 1: 
      return SUCCESS;
    case 2: 
      return AUTHENTICATION_FAILURE;
    case 3: 
      return INVALID_REQUEST;
    case 4: 
      return SERVER_ERROR;
    case 5: 
      return PRODUCT_NOT_REGISTERED;
    }
  }
  
  public static MobConfigProtobuf$ResultCode valueOf(Descriptors.EnumValueDescriptor paramEnumValueDescriptor)
  {
    // Rejects a value descriptor from any other enum type with IllegalArgumentException.
    if (paramEnumValueDescriptor.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES[paramEnumValueDescriptor.getIndex()];
  }
  
  @Override
  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }
  
  @Override
  public final int getNumber()
  {
    return value;
  }
  
  @Override
  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    return getDescriptor().getValues().get(index);
  }
}
