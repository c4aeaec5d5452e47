package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * ResValueDataType Enum, include all the xml data type of resValue format.
 */
public enum ResValueDataType {

    /**
     * Each value is the data type code carried in the top byte of an attribute's typed-value word.
     */
    TYPE_NULL(0x00),         // The 'data' is either 0 or 1, specifying this resource is either undefined or empty.
    TYPE_REFERENCE(0x01),    // The 'data' is a resource identifier.
    TYPE_ATTRIBUTE(0x02),    // The 'data' is a attribute resource identifier.
    TYPE_STRING(0x03),       // The 'data' is an index into the global string pool.
    TYPE_FLOAT(0x04),        // The 'data' holds a single-precision floating point.
    TYPE_DIMENSION(0x05),    // The 'data' holds a complex number encoding a dimension value
    TYPE_FRACTION(0x06),     // The 'data' holds a complex number encoding a fraction of a container
    TYPE_INT_DEC(0x10),      // The 'data' holds a raw integer value.
    TYPE_INT_HEX(0x11),
    TYPE_INT_BOOLEAN(0x12),
    TYPE_INT_COLOR_ARGB8(0x1c),
    TYPE_INT_COLOR_RGB8(0x1d),
    TYPE_INT_COLOR_ARGB4(0x1e),
    TYPE_INT_COLOR_RGB4(0x1f),
    /**
     * TYPE_INT_COLOR_RGB4, TYPE_LAST_COLOR_INT and TYPE_LAST_INT all share 0x1f. valueOf returns
     * the first declared match, so 0x1f always maps to TYPE_INT_COLOR_RGB4.
     */
    TYPE_LAST_COLOR_INT(0x1f),
    TYPE_LAST_INT(0x1f);

    private int value;

    private ResValueDataType(int value) {
        this.value = value;
    }

    /**
     * A code not listed here throws IllegalArgumentException. That aborts parsing of the whole
     * attribute, and with it the manifest.
     */
    public static ResValueDataType valueOf(int value) {
        for (ResValueDataType t : ResValueDataType.values()) {
            if (t.getValue() == value)
                return t;
        }
        throw new IllegalArgumentException("Invalid data type value: " + value);
    }

    public final int getValue() {
        return this.value;
    }
}
