package com.lanretro.starmobile.definitionsfiles;

/**
 * Defines constants for the property that has file expressions selects.
 */
public enum HasFileContentProperty {
    /**
     * There is one constant with code 1, set by the field initializer rather than a constructor.
     */
    BYTE_SEQUENCE;

    private int value = 1;

    /**
     * Get the enum value based on int value.
     *
     * @param value the value for enum.
     * @return the enum for the mapping value.
     */
    public static HasFileContentProperty valueOf(int value) {
        // Any value other than 1 throws IllegalArgumentException; no fallback constant exists.
        for (HasFileContentProperty e : values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        throw new IllegalArgumentException("Invalid HasFileContentProperty value: " + value);
    }

    /**
     * Getter method for the value field.
     * @return the value of the enum.
     */
    public final int getValue() {
        return this.value;
    }
}
