package com.lanretro.drm.malt.license;

/**
 * SKUP license types, as bit values.
 */
public enum LicenseInfo$SasSkupLicenseType {
    /**
     * Each type is a single bit, so several can be combined in one value and tested with a bitwise
     * AND.
     */
    TRIALWARE(0x0001),
    ACTIVATION(0x0002),
    SESD(0x0004),
    TRY_DIE(0x0010),
    BETA_ACTIVATION(0x0100),
    SOS(0x0200),
    PPOEM(0x0400),
    LOEM(0x1000),
    CTO(0x2000),
    OO_TRY_BUY(0x4000),
    AUTORIZED_TRIALWARE(0x8000),
    PROVISIONAL(0x10000),
    // All free versions, freeware
    FREEMIUM(0x20000);

    /**
     * Held as int; every listed bit fits, the highest being 0x20000.
     */
    private final int value;

    private LicenseInfo$SasSkupLicenseType(final int bitPos) {
        value = bitPos;
    }

    public int getValue() {
        return this.value;
    }

}
