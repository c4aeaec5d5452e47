package com.lanretro.liveupdate.exception;

/**
 * Exception thrown when an invalid thread attempts to perform some task.
 */
public class IllegalThreadException extends RuntimeException {
    /**
     * Fixed so the serialized form stays compatible.
     */
    private static final long serialVersionUID = -6106413691830814286L;

    public IllegalThreadException() {
        super("Illegal thread.");
    }
}
