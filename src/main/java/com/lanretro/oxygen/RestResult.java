package com.lanretro.oxygen;

/**
 * Result of a REST call: success flag, HTTP code and the parsed value when there is one.
 */
public final class RestResult<T> {
    public boolean success;
    public T value;
    public int code;

    public RestResult(final boolean success, final int code) {
        // This form builds a result with the given success flag and a null value.
        this(success, code, null);
    }

    public RestResult(final boolean success, final int code, final T value) {
        this.success = success;
        this.value = value;
        this.code = code;
    }
}
