package com.lanretro.webreputation.exception;

/**
 * Thrown when the client is given an empty url or user agent, or a null context or callback.
 */
public class InvalidArgumentException extends RuntimeException {

    public InvalidArgumentException() {
        super("Invalid argument.");
    }
}
