package com.lanretro.oxygen;

/**
 * Result of a REST call: success flag, HTTP code and the parsed value when there is one.
 */
public final class Result2<T> {
    public boolean success;
    public T value;
    public int code;

    public Result2(final boolean success, final int code) {
        // This form builds a result with the given success flag and a null value.
        this(success, code, null);
    }

    public Result2(final boolean success, final int code, final T value) {
        this.success = success;
        this.value = value;
        this.code = code;
    }
}
