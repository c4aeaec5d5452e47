package com.lanretro.starmobile.definitionsfiles;

/**
 * Defines constants for property that can be selected by package property selectors.
 */
public enum PackageProperty {
    /**
     * Codes run from 1 to 19 with no gaps, and stored definition files refer to properties by
     * these numbers.
     */
    PACKAGE_NAME(1),
    VERSION_CODE(2),
    VERSION_NAME(3),
    SF_SHA2(4),
    MANIFEST_SHA1(5),
    FULL_STRING(6),
    PREFIX_STRING(7),
    APPLICATION_NAME(8),
    CERT_PUB_KEY_SHA2(9),
    HAS_FILE(10),
    ACTIVITY_COUNT(11),
    RECEIVER_COUNT(12),
    SERVICE_COUNT(13),
    PERMISSION(14),
    ICON_CRC(15),
    ICON_MANIFEST_SHA1(16),
    ICON_MANIFEST_SHA2(17),
    RES_FULL_STRING(18),
    RES_PREFIX_STRING(19);

    private int value;

    PackageProperty(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Get the enum value based on int value.
     *
     * @param input the value of the PackageProperty enum.
     * @return the PackageProperty for the mappingvalue.
     */
    public static PackageProperty valueOf(int input) {
        // Unknown codes throw IllegalArgumentException, unlike the greyware enums, which fall back
        // to MISC.
        for (PackageProperty e : values()) {
            if (e.getValue() == input) {
                return e;
            }
        }
        throw new IllegalArgumentException("Invalid PackageProperty value: " + input);
    }
}
