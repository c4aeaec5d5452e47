package com.lanretro.starmobile.ncw.collector.util.range;

/**
 * Throttle buckets from lower (included) to upper (excluded) on a 0..99 circle: an upper bound
 * below the lower one wraps past 100, so (95, 60) holds 95..99 and 0..59.
 */
public final class ThrottleRange implements Range<Integer> {
    private final int lower;
    private final int upper;

    public ThrottleRange(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public Integer getLower() {
        return lower;
    }

    @Override
    public Integer getUpper() {
        return upper;
    }

    @Override
    public boolean contains(Integer value) {
        int v = value.intValue();
        return upper >= lower ? v >= lower && v < upper : v >= lower || v < upper;
    }

    @Override
    public String toString() {
        return "[" + lower + ", " + upper + ")";
    }
}
