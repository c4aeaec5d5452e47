/*
 * Maps the four detection flag constants to their wire numbers and back, and gives the protobuf
 * runtime a lookup map through internalGetValueMap. Each number is a distinct bit, so a set of
 * flags ORed into one int can be tested bit by bit.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.Internal;

public enum MobilePingDataProtobuf$AvPing$Detection$Flags implements Internal.EnumLite {
    SILENT_DETECTION(1),
    ENGINE_BASED_DETECTION(2),
    GREYWARE_DETECTION(4),
    MALWARE_DETECTION(8);

    public final static int SILENT_DETECTION_VALUE = 1;
    public final static int ENGINE_BASED_DETECTION_VALUE = 2;
    public final static int GREYWARE_DETECTION_VALUE = 4;
    public final static int MALWARE_DETECTION_VALUE = 8;

    private static Internal.EnumLiteMap<MobilePingDataProtobuf$AvPing$Detection$Flags> valueMap =
            new FlagsMap();
    private final int number;

    MobilePingDataProtobuf$AvPing$Detection$Flags(int number) {
        this.number = number;
    }

    public static Internal.EnumLiteMap<MobilePingDataProtobuf$AvPing$Detection$Flags> internalGetValueMap() {
        return valueMap;
    }

    /**
     * Only an exact single number matches. A combined value such as 9 (1 | 8), or any other
     * unlisted number, returns null.
     */
    public static MobilePingDataProtobuf$AvPing$Detection$Flags valueOf(int value) {
        switch (value) {
            case 1:
                return SILENT_DETECTION;
            case 2:
                return ENGINE_BASED_DETECTION;
            case 4:
                return GREYWARE_DETECTION;
            case 8:
                return MALWARE_DETECTION;
            default:
                return null;
        }
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
