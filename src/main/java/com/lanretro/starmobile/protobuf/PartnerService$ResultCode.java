/*
 * Maps the partner service's result codes between Java constants, their wire numbers and the
 * protobuf descriptor of the enum. Each constant holds its position in the descriptor and its wire
 * number, and here the two are equal. Wire numbers come in through valueOf(int), which the value
 * map also uses. Reflection goes through the descriptor and valueOf(EnumValueDescriptor).
 */
package com.lanretro.starmobile.protobuf;

public enum PartnerService$ResultCode
      implements com.google.protobuf.ProtocolMessageEnum {

    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0, 0),
    /**
     * <code>SUCCESS = 1;</code>
     */
    SUCCESS(1, 1),
    /**
     * <code>INVALID_KEY = 2;</code>
     */
    INVALID_KEY(2, 2),
    /**
     * <code>EXPIRED_KEY = 3;</code>
     */
    EXPIRED_KEY(3, 3),
    /**
     * <code>INVALID_REQUEST = 4;</code>
     */
    INVALID_REQUEST(4, 4),
    /**
     * <code>SERVER_ERROR = 5;</code>
     */
    SERVER_ERROR(5, 5),
    ;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>SUCCESS = 1;</code>
     */
    public static final int SUCCESS_VALUE = 1;
    /**
     * <code>INVALID_KEY = 2;</code>
     */
    public static final int INVALID_KEY_VALUE = 2;
    /**
     * <code>EXPIRED_KEY = 3;</code>
     */
    public static final int EXPIRED_KEY_VALUE = 3;
    /**
     * <code>INVALID_REQUEST = 4;</code>
     */
    public static final int INVALID_REQUEST_VALUE = 4;
    /**
     * <code>SERVER_ERROR = 5;</code>
     */
    public static final int SERVER_ERROR_VALUE = 5;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Returns null for any number outside 0 to 5 rather than throwing, so callers that read from
     * the wire must check for null; for example 7 yields null.
     */
    public static PartnerService$ResultCode valueOf(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return SUCCESS;
        case 2: return INVALID_KEY;
        case 3: return EXPIRED_KEY;
        case 4: return INVALID_REQUEST;
        case 5: return SERVER_ERROR;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PartnerService$ResultCode>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets the protobuf runtime turn wire numbers into constants, giving the same null for unknown
     * numbers as valueOf(int).
     */
    private static com.google.protobuf.Internal.EnumLiteMap<PartnerService$ResultCode>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PartnerService$ResultCode>() {
            @Override
            public final PartnerService$ResultCode findValueByNumber(int number) {
              return PartnerService$ResultCode.valueOf(number);
            }
          };

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Uses index, the position in the descriptor's value list, not the wire number; the two
      // agree here only because the numbers start at 0 with no gaps.
      return getDescriptor().getValues().get(index);
    }
    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Relies on this enum being the first enum type declared at the top level of the
      // PartnerService file descriptor.
      return PartnerService.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a new array copy on each call.
     */
    private static final PartnerService$ResultCode[] VALUES = values();

    public static PartnerService$ResultCode valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // The descriptor's index picks the constant, so the order of declaration must match the
      // descriptor's value order.
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    PartnerService$ResultCode(int index, int value) {
      this.index = index;
      this.value = value;
    }
}
