package com.lanretro.starmobile.definitionsfiles;

/**
 * Defines constants for relational operator supported by expression leaf nodes.
 */
public enum PropertyOperator {
    /**
     * The numeric codes are read from the definition data; 0 and values above 6 are rejected by
     * valueOf.
     */
    EQUAL(1),
    NOT_EQUAL(2),
    GREATER_THAN(3),
    GREATER_OR_EQUAL(4),
    LESS_THAN(5),
    LESS_OR_EQUAL(6);

    private int value;

    PropertyOperator(int value) {
        this.value = value;
    }

    /**
     * Getter method for the value field.
     * @return the value of the enum.
     */
    public final int getValue() {
        return value;
    }

    /**
     * Get the enum value based on int value.
     *
     * @param input the value for enum.
     * @return the enum for the mapping value.
     */
    public static PropertyOperator valueOf(int input) {
        for (PropertyOperator e : values()) {
            if (e.getValue() == input) {
                return e;
            }
        }
        throw new IllegalArgumentException("Invalid PropertyOperator value: " + input);
    }
}
