package com.lanretro.android.lifecycle.exceptions;

/**
 * Thrown when an event is recorded before LifecycleEngine has been initialised.
 */
public class LifecycleNotInitializedException extends RuntimeException {
    public LifecycleNotInitializedException() {
        super("Not Initialized");
    }
}
