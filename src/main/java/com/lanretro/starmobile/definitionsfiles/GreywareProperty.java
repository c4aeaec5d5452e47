package com.lanretro.starmobile.definitionsfiles;

/**
 * Defines constants for the property that behavior property expression leaf nodes may select.
 */
public enum GreywareProperty {
    /**
     * There is a single constant, and every instance gets code 1 from the field initializer.
     */
    PERMISSION;

    private int value = 1;

    /**
     * Get the enum value based on int value.
     *
     * @param input the value for enum.
     * @return the enum for the mapping value.
     */
    public static GreywareProperty valueOf(int input) {
        // Only input 1 matches; any other value throws IllegalArgumentException.
        for (GreywareProperty e : values()) {
            if (e.getValue() == input) {
                return e;
            }
        }
        throw new IllegalArgumentException("Invalid BehaviorProperty value: " + input);
    }

    /**
     * Getter method for the value field.
     *
     * @return the value of the enum.
     */
    public final int getValue() {
        return this.value;
    }
}
