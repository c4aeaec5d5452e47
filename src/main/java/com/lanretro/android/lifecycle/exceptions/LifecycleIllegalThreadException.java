package com.lanretro.android.lifecycle.exceptions;

/**
 * Thrown when LifecycleEngine is called on a thread other than the main UI thread.
 */
public class LifecycleIllegalThreadException extends RuntimeException {
    public LifecycleIllegalThreadException() {
        super("Illegal Thread");
    }
}
