/*
 * Maps a security rating's score, seven grades from HIGH_BAD through NEUTRAL to HIGH_GOOD, between
 * Java constants, wire numbers and the protobuf descriptor. The SecurityRating parser calls
 * valueOf(int) on each raw number it reads and keeps numbers it does not recognise aside.
 * Reflection uses the descriptor lookup and valueOf(EnumValueDescriptor). For every constant the
 * index and the wire number are equal.
 */
package com.lanretro.starmobile.protobuf;

public enum PartnerService$SecurityRating$ScoreRating
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>HIGH_BAD = 0;</code>
     */
    HIGH_BAD(0, 0),
    /**
     * <code>MEDIUM_BAD = 1;</code>
     */
    MEDIUM_BAD(1, 1),
    /**
     * <code>LOW_BAD = 2;</code>
     */
    LOW_BAD(2, 2),
    /**
     * <code>NEUTRAL = 3;</code>
     */
    NEUTRAL(3, 3),
    /**
     * <code>LOW_GOOD = 4;</code>
     */
    LOW_GOOD(4, 4),
    /**
     * <code>MEDIUM_GOOD = 5;</code>
     */
    MEDIUM_GOOD(5, 5),
    /**
     * <code>HIGH_GOOD = 6;</code>
     */
    HIGH_GOOD(6, 6),
    ;

    /**
     * <code>HIGH_BAD = 0;</code>
     */
    public static final int HIGH_BAD_VALUE = 0;
    /**
     * <code>MEDIUM_BAD = 1;</code>
     */
    public static final int MEDIUM_BAD_VALUE = 1;
    /**
     * <code>LOW_BAD = 2;</code>
     */
    public static final int LOW_BAD_VALUE = 2;
    /**
     * <code>NEUTRAL = 3;</code>
     */
    public static final int NEUTRAL_VALUE = 3;
    /**
     * <code>LOW_GOOD = 4;</code>
     */
    public static final int LOW_GOOD_VALUE = 4;
    /**
     * <code>MEDIUM_GOOD = 5;</code>
     */
    public static final int MEDIUM_GOOD_VALUE = 5;
    /**
     * <code>HIGH_GOOD = 6;</code>
     */
    public static final int HIGH_GOOD_VALUE = 6;


    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Returns null for numbers outside 0 to 6. The SecurityRating parser treats that null as an
     * unrecognised value and stores the raw number among unknown fields instead of setting the
     * rating.
     */
    public static PartnerService$SecurityRating$ScoreRating valueOf(int value) {
      switch (value) {
        case 0: return HIGH_BAD;
        case 1: return MEDIUM_BAD;
        case 2: return LOW_BAD;
        case 3: return NEUTRAL;
        case 4: return LOW_GOOD;
        case 5: return MEDIUM_GOOD;
        case 6: return HIGH_GOOD;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PartnerService$SecurityRating$ScoreRating>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Used by the protobuf runtime to map wire numbers to constants; it returns the same null for
     * unknown numbers as valueOf(int).
     */
    private static com.google.protobuf.Internal.EnumLiteMap<PartnerService$SecurityRating$ScoreRating>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PartnerService$SecurityRating$ScoreRating>() {
            @Override
            public final PartnerService$SecurityRating$ScoreRating findValueByNumber(int number) {
              return PartnerService$SecurityRating$ScoreRating.valueOf(number);
            }
          };

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Indexes the descriptor's value list by position, which matches the wire number only
      // because the grades are numbered 0 to 6 in declaration order.
      return getDescriptor().getValues().get(index);
    }
    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Because this enum is nested, its descriptor is the first enum type declared inside the
      // SecurityRating message descriptor, not inside the file.
      return PartnerService$SecurityRating.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached because each call to values() copies the array.
     */
    private static final PartnerService$SecurityRating$ScoreRating[] VALUES = values();

    public static PartnerService$SecurityRating$ScoreRating valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Comparing by identity rejects a value descriptor from another enum even when its index
      // fits, such as a ResultCode value with index 3.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    PartnerService$SecurityRating$ScoreRating(int index, int value) {
      this.index = index;
      this.value = value;
    }
}
