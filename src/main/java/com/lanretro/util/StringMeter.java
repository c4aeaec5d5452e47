/*
 * Holds only a nested enum of five match levels, ordered from none to perfect.
 */
package com.lanretro.util;

public final class StringMeter {

    public enum MatchLevel {
        STRING_METER_NONE,
        STRING_METER_WEAK,
        STRING_METER_MEDIUM,
        STRING_METER_STRONG,
        STRING_METER_PERFECT
    }
}
