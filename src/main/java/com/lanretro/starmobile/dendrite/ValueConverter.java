package com.lanretro.starmobile.dendrite;

/**
 * Narrows a speed test's long measurement to the int field that holds it in telemetry.
 */
final class ValueConverter {
    private ValueConverter() {
    }

    static int convert(Long value) {
        return value.intValue();
    }
}
