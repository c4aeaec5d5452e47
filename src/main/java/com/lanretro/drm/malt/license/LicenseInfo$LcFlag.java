package com.lanretro.drm.malt.license;

import java.util.EnumSet;

/**
 * License client flags, each one a bit of the LCFLAGS value.
 */
public enum LicenseInfo$LcFlag {

    //refers to DISABLE_VPN LICENSE FLAG 0x00000001
    DISABLE_VPN(0x00000001),
    // refers to BETTER_PRODUCT_EXISTS LICENSE FLAG
    BETTER_PRODUCT_EXISTS(0x00000002);

    private final long bitPosition;

    LicenseInfo$LcFlag(final long index) {
        bitPosition = index;
    }

    /**
     * Static mapping of a long-based binary field to LcFlags.
     */
    static EnumSet<LicenseInfo$LcFlag> getFrom(final long input) {
        EnumSet<LicenseInfo$LcFlag> flags = EnumSet.noneOf(LicenseInfo$LcFlag.class);

        for (LicenseInfo$LcFlag flag : EnumSet.allOf(LicenseInfo$LcFlag.class)) {
            // A flag counts only when all its bits are set, e.g. input 3 gives both DISABLE_VPN
            // and BETTER_PRODUCT_EXISTS; -1 from a missing LCFLAGS sets every flag.
            if ((input & flag.bitPosition) == flag.bitPosition) {
                flags.add(flag);
            }
        }

        return flags;
    }

    /**
     * Returns bitwise long value of supplied LcFlags.
     */
    static long getFrom(final EnumSet<LicenseInfo$LcFlag> flags) {
        // An empty set gives 0; getFrom(getFrom(x)) keeps only the known bits of x.
        long outputValue = 0;
        for (LicenseInfo$LcFlag flag : flags) {
            outputValue |= flag.bitPosition;
        }
        return outputValue;
    }
}
