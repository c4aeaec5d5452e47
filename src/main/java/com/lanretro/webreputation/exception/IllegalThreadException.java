package com.lanretro.webreputation.exception;

/**
 * Thrown when the client is created off the main thread.
 */
public class IllegalThreadException extends RuntimeException {

    public IllegalThreadException() {
        super("Illegal thread.");
    }
}
