/*
 * Maps the four service-type constants to wire numbers 1, 2, 3 and 5 and back, and supports
 * lookups through the file descriptor. No constant has number 4, so valueOf(4) returns null, and
 * the message parser then keeps that number as an unknown field. The index runs without gaps from
 * 0 to 3 while the wire number skips 4. For that reason descriptor conversions use index, and wire
 * conversions use value.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code spoc.NotificationServiceType}
 */
public enum Spoc$NotificationServiceType implements ProtocolMessageEnum {
  /**
   * <code>NS_GCM = 1;</code>
   */
  NS_GCM(0, 1),
  /**
   * <code>NS_APNS = 2;</code>
   */
  NS_APNS(1, 2),
  /**
   * <code>NS_WNS = 3;</code>
   */
  NS_WNS(2, 3),
  /**
   * <code>NS_FCM = 5;</code>
   */
  NS_FCM(3, 5),
  ;

  /**
   * <code>NS_GCM = 1;</code>
   */
  public static final int NS_GCM_VALUE = 1;
  /**
   * <code>NS_APNS = 2;</code>
   */
  public static final int NS_APNS_VALUE = 2;
  /**
   * <code>NS_WNS = 3;</code>
   */
  public static final int NS_WNS_VALUE = 3;
  /**
   * <code>NS_FCM = 5;</code>
   */
  public static final int NS_FCM_VALUE = 5;


  public final int getNumber() { return value; }

  /**
   * Example: 5 gives NS_FCM, while 4 and 0 give null.
   */
  public static Spoc$NotificationServiceType valueOf(int value) {
    switch (value) {
      case 1: return NS_GCM;
      case 2: return NS_APNS;
      case 3: return NS_WNS;
      case 5: return NS_FCM;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Spoc$NotificationServiceType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lets the protobuf runtime look up constants by wire number without knowing this class. It
   * delegates to valueOf(int), so an unknown number also gives null here.
   */
  private static Internal.EnumLiteMap<Spoc$NotificationServiceType>
      internalValueMap =
        new Internal.EnumLiteMap<Spoc$NotificationServiceType>() {
          public Spoc$NotificationServiceType findValueByNumber(int number) {
            return Spoc$NotificationServiceType.valueOf(number);
          }
        };

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    // Position 1 in the file descriptor's enum list selects this type, so this depends on the
    // order in which the schema declares its enums.
    return Spoc.getDescriptor().getEnumTypes().get(1);
  }

  private static final Spoc$NotificationServiceType[] VALUES = values();

  public static Spoc$NotificationServiceType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Example: NS_FCM's descriptor index is 3, so VALUES[3] returns NS_FCM even though its wire
    // number is 5. Indexing by wire number would run past the end of this four-element array.
    return VALUES[desc.getIndex()];
  }

  /**
   * index is the position among the descriptor's values, and value is the wire number, which can
   * differ from it, as with NS_FCM (3 against 5).
   */
  private final int index;
  private final int value;

  private Spoc$NotificationServiceType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
