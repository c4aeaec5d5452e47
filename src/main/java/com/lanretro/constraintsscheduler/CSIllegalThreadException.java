package com.lanretro.constraintsscheduler;

/**
 * For internal use only.
 *
 * Thrown when a call is made from a thread it is not allowed on.
 */
public class CSIllegalThreadException extends RuntimeException {
    /**
     * Package-private constructor; only this package creates it.
     */
    CSIllegalThreadException() {
        super("Illegal Thread");
    }
}
