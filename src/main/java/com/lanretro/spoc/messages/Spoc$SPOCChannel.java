/*
 * Converts channel identifiers between protobuf wire numbers and enum constants. Each constant
 * carries two numbers: an index, which is its position in the descriptor's value list and in
 * VALUES, and a wire value. The wire values skip numbers above 13 (20, 30, 31, 40, 41, 50, 500).
 * valueOf(int) and internalValueMap turn a wire number into a constant, while the descriptor
 * methods use the index to pair constants with the first enum type in Spoc's file descriptor.
 */
package com.lanretro.spoc.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Spoc$SPOCChannel
    implements ProtocolMessageEnum {
  /**
   * The first argument is the descriptor index and the second is the wire number. The two are
   * equal only through SC_SUBSCRIPTION_UPDATE.
   */
  SC_NOREV(0, 0),
  SC_STATE(1, 1),
  SC_DATASTORE_UPDATE(2, 2),
  SC_REGISTRATION_UPDATE(3, 3),
  SC_DATA_REQUEST(4, 4),
  SC_REMOTE_MANAGEMENT_REQUEST(5, 5),
  SC_ENTITLEMENT_UPDATE(6, 6),
  SC_EVENT_LOG_UPDATE(7, 7),
  SC_INCENTIVES_UPDATE(8, 8),
  SC_REGISTRATION_DELETE(9, 9),
  SC_EVENT_LOG_LOCATION(10, 10),
  SC_EVENT_LOG_NMS_MSWS(11, 11),
  SC_PRODUCT_ENTITLEMENT_UPDATE(12, 12),
  SC_SUBSCRIPTION_UPDATE(13, 13),
  /**
   * From here on the index and the wire number differ, for example 14 and 20 on this line. Code
   * that needs the wire value must call getNumber, not use the index or ordinal.
   */
  SC_NORTON_HOME_UPDATE(14, 20),
  SC_SE_PROXY(15, 30),
  SC_NMS_COMMAND(16, 31),
  SC_PDM_POLICY(17, 40),
  SC_PDM_COMMAND(18, 41),
  SC_DCS_COMMAND(19, 50),
  SC_MAX(20, 500),
  ;

  /**
   * Compile-time copies of the wire numbers, so they can be used as switch labels. Each must stay
   * equal to the second constructor argument of its constant.
   */
  public static final int SC_DATASTORE_UPDATE_VALUE = 2;
  public static final int SC_DATA_REQUEST_VALUE = 4;
  public static final int SC_DCS_COMMAND_VALUE = 50;
  public static final int SC_ENTITLEMENT_UPDATE_VALUE = 6;
  public static final int SC_EVENT_LOG_LOCATION_VALUE = 10;
  public static final int SC_EVENT_LOG_NMS_MSWS_VALUE = 11;
  public static final int SC_EVENT_LOG_UPDATE_VALUE = 7;
  public static final int SC_INCENTIVES_UPDATE_VALUE = 8;
  public static final int SC_MAX_VALUE = 500;
  public static final int SC_NMS_COMMAND_VALUE = 31;
  public static final int SC_NOREV_VALUE = 0;
  public static final int SC_NORTON_HOME_UPDATE_VALUE = 20;
  public static final int SC_PDM_COMMAND_VALUE = 41;
  public static final int SC_PDM_POLICY_VALUE = 40;
  public static final int SC_PRODUCT_ENTITLEMENT_UPDATE_VALUE = 12;
  public static final int SC_REGISTRATION_DELETE_VALUE = 9;
  public static final int SC_REGISTRATION_UPDATE_VALUE = 3;
  public static final int SC_REMOTE_MANAGEMENT_REQUEST_VALUE = 5;
  public static final int SC_SE_PROXY_VALUE = 30;
  public static final int SC_STATE_VALUE = 1;
  public static final int SC_SUBSCRIPTION_UPDATE_VALUE = 13;

  public final int getNumber() { return value; }

  /**
   * Looks up by wire number, not by index. For example, 20 gives SC_NORTON_HOME_UPDATE, while 14
   * matches no case and returns null, so callers must handle null for unknown numbers.
   */
  public static Spoc$SPOCChannel valueOf(int value) {
    switch (value) {
      case 0: return SC_NOREV;
      case 1: return SC_STATE;
      case 2: return SC_DATASTORE_UPDATE;
      case 3: return SC_REGISTRATION_UPDATE;
      case 4: return SC_DATA_REQUEST;
      case 5: return SC_REMOTE_MANAGEMENT_REQUEST;
      case 6: return SC_ENTITLEMENT_UPDATE;
      case 7: return SC_EVENT_LOG_UPDATE;
      case 8: return SC_INCENTIVES_UPDATE;
      case 9: return SC_REGISTRATION_DELETE;
      case 10: return SC_EVENT_LOG_LOCATION;
      case 11: return SC_EVENT_LOG_NMS_MSWS;
      case 12: return SC_PRODUCT_ENTITLEMENT_UPDATE;
      case 13: return SC_SUBSCRIPTION_UPDATE;
      case 20: return SC_NORTON_HOME_UPDATE;
      case 30: return SC_SE_PROXY;
      case 31: return SC_NMS_COMMAND;
      case 40: return SC_PDM_POLICY;
      case 41: return SC_PDM_COMMAND;
      case 50: return SC_DCS_COMMAND;
      case 500: return SC_MAX;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Spoc$SPOCChannel>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lets the protobuf runtime resolve numbers through the same switch, so an unknown number yields
   * null here as well.
   */
  private static Internal.EnumLiteMap<Spoc$SPOCChannel>
      internalValueMap =
        new Internal.EnumLiteMap<Spoc$SPOCChannel>() {
          public Spoc$SPOCChannel findValueByNumber(int number) {
            return Spoc$SPOCChannel.valueOf(number);
          }
        };

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Uses the index, not the wire value, which relies on the descriptor listing values in
    // declaration order.
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    // Relies on this enum being the first enum type declared in Spoc's schema. Adding an enum
    // ahead of it in the schema would change which type is returned.
    return Spoc.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached once, so descriptor lookups avoid the array copy that values() makes on each call.
   */
  private static final Spoc$SPOCChannel[] VALUES = values();

  public static Spoc$SPOCChannel valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // Compares by identity, so the descriptor must be the exact instance returned by
    // getDescriptor.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // getIndex matches the constructor's index, which equals the ordinal, so it selects the right
    // slot.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Spoc$SPOCChannel(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
