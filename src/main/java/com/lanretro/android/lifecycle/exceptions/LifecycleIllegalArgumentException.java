package com.lanretro.android.lifecycle.exceptions;

/**
 * Thrown when LifecycleEngine is given an empty event name.
 */
public class LifecycleIllegalArgumentException extends RuntimeException {
    public LifecycleIllegalArgumentException() {
        super("Illegal Argument");
    }
}
