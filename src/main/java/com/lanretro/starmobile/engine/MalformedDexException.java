package com.lanretro.starmobile.engine;

/**
 * A malformed dex file has been read.
 */
public final class MalformedDexException extends Exception {
    /**
     * Thrown when the dex header holds values outside the accepted limits.
     */
    public MalformedDexException(String message) {
        super(message);
    }

    public MalformedDexException(String message, Throwable cause) {
        super(message, cause);
    }
}
