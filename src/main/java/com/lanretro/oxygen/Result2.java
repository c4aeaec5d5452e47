/*
 * Public mutable holder that pairs a success flag and a code (an HTTP status in UserWrapper) with
 * a value, which is null on UserWrapper's failure paths.
 */
package com.lanretro.oxygen;

public final class Result2<T> {
    public boolean success;
    public T value;
    public int code;

    public Result2(final boolean success, final int code) {
        this(false, code, null);
    }

    public Result2(final boolean success, final int code, final T value) {
        this.success = success;
        this.value = value;
        this.code = code;
    }
}
