/*
 * Names the three install kinds and maps each to its wire number, with a lookup map for the
 * protobuf runtime through internalGetValueMap. USER, number 0, is the default the message classes
 * fall back to.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.Internal;

public enum MobilePingDataProtobuf$InstallType implements Internal.EnumLite {
    USER(0), SYSTEM(1), NON_INSTALLED(2);

    public final static int USER_VALUE = 0;
    public final static int SYSTEM_VALUE = 1;
    public final static int NON_INSTALLED_VALUE = 2;
    private final int number;
    private static Internal.EnumLiteMap<MobilePingDataProtobuf$InstallType> valueMap =
            new InstallTypeMap();

    MobilePingDataProtobuf$InstallType(int number) {
        this.number = number;
    }

    public static Internal.EnumLiteMap<MobilePingDataProtobuf$InstallType> internalGetValueMap() {
        return valueMap;
    }

    /**
     * Any number other than 0, 1 or 2 returns null, and the message parsers then drop the field.
     */
    public static MobilePingDataProtobuf$InstallType valueOf(int value) {
        switch (value) {
            case 0:
                return USER;
            case 1:
                return SYSTEM;
            case 2:
                return NON_INSTALLED;
            default:
                return null;
        }
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
