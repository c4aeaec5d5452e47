package com.lanretro.starmobile.definitionsfiles;

/**
 * The enum to define behavior category.
 */
public enum GreywareBehaviorCategory {
    /**
     * Misc behavior category.
     */
    MISC(0),

    /**
     * Privacy behavior category.
     */
    PRIVACY(1),

    /**
     * Annoyance behavior category.
     */
    ANNOYANCE(2),

    /**
     * Performance behavior category.
     */
    PERFORMANCE(3),

    /**
     * Money behavior category.
     */
    MONEY(4);

    private int value;

    GreywareBehaviorCategory(int value) {
        this.value = value;
    }

    /**
     * Get the enum value based on int value.
     *
     * @param value the value for enum.
     * @return the enum for the mapping value.
     */
    public static GreywareBehaviorCategory valueOf(int value) {
        // A linear scan over five constants; any code not listed, including negatives, maps to
        // MISC.
        for (GreywareBehaviorCategory e : values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        // fallthru
        return GreywareBehaviorCategory.MISC;
    }

    /**
     * Getter method for the value field.
     *
     * @return the value of the enum.
     */
    public final int getValue() {
        // These codes are what BehaviorRegistry.getCategories returns to callers.
        return this.value;
    }
}
